/*
 * Evaluates a stock weight vector for a minimizer. It normalizes the weights, then takes an
 * expectation over every subset of stocks, using profitability, bankruptcy probability and a
 * banded utility factor from UX. Each improvement is copied into the caller's result array, logged
 * in the Data vectors and published on the Counter_Portfel. setParameters, Data and CounterPoint
 * must all precede f.
 */
package lt.allerex.gmj.tasks;

import defaultPackage.Counter_Portfel;

import java.util.Vector;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Task;
import lt.allerex.mockus.srgm.StockContainer;

public class PortfelTask implements Task   
{
 private Domain domain = new Domain();
 int  Iterations;
 int  InitialPoint;

 double  []x;
 double  Resours;
 int InType;
 String mMethod;
 Counter_Portfel Counter;
 Vector wItVector;
 Vector wFVector;
 volatile boolean SuspendStatus = false;
 volatile boolean StopStatus = false;
 boolean FrameCreated = false;
 int Risk = 3;
 int it = 0;
 int Length=0;
 /**
  * The first evaluation is recorded whenever its sum exceeds -1000000, which getSumMax returns
  * until then.
  */
 double SumMax = -1000000;
 double [] p;
 double Rp_=0;
 
  public PortfelTask() {
    System.out.println("Portefel task me constructor ");
  }
 
 StockContainer [] stocksPrices;
 int Iter=0;
 double [] result;
 double [] bankrupt;
 double [] aIndex;

  public  void  setParameters(int[] Iterations, int InType, double Resours, 
                              StockContainer[] stocksPrices, double []result,String mMethod
                                 , double []bankrupt, double []profitability)
   {
    System.out.println("Portfel task set parameters");
     // Length is the number of stocks. bankrupt, profitability and result each need at least
     // Length entries.
     this.Iterations = Iterations[0];
     this.InitialPoint = Iterations[1];
     this.InType = InType;
     this.Resours = Resours;

     this.stocksPrices=stocksPrices;
     this.mMethod = mMethod;
     this.Length = this.stocksPrices.length;
     Iter = stocksPrices[0].getIterNr();
     this.result=result;
     this.bankrupt=bankrupt;
     aIndex=profitability;
   }

//*****************************************************************************
 public double UX(double x)
 {
   // Picks a factor from row InType of naud_f by weight bands 0.1 wide, the last closed at 1.0;
   // for example, InType 1 with x=0.25 gives 0.125. InType outside 0..3, or x outside 0..1, gives
   // 1.
   if (InType > 3 || InType < 0) return 1;
   if (x>=0 && x<0.1) return naud_f[InType][0];
   if (x>=0.1 && x<0.2) return naud_f[InType][1];
   if (x>=0.2 && x<0.3) return naud_f[InType][2];
   if (x>=0.3 && x<0.4) return naud_f[InType][3];
   if (x>=0.4 && x<0.5) return naud_f[InType][4];
   if (x>=0.5 && x<0.6) return naud_f[InType][5];
   if (x>=0.6 && x<0.7) return naud_f[InType][6];
   if (x>=0.7 && x<0.8) return naud_f[InType][7];
   if (x>=0.8 && x<0.9) return naud_f[InType][8];
   if (x>=0.9 && x<=1.0) return naud_f[InType][9];

   System.out.println("Nepasirinko if, == 1 ");
   return 1;
 }
 double [][] naud_f = {
                      {1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0},
                      {0.50, 0.250, 0.125, 0.075, 0.035, 0.030, 0.025, 0.012, 0.007, 0.005},
                      {2.50, 2.40, 2.30, 2.20, 2.10, 2.00, 1.90, 1.80, 1.70, 1.60},
                      {2.50, 2.40, 2.30, 2.20, 2.10, 2.00, 1.90, 1.80, 1.70, 1.70}
                      };
//*****************************************************************************

 public Domain domain()
    {
  	 return domain;
    }
 public void CounterPoint(Thread Counter)
   {
     // The thread must be a Counter_Portfel, or the cast throws ClassCastException.
     this.Counter=(Counter_Portfel) Counter;
   }

 public double f(Point pt)
  {
  	 x = new double[Length];
 //=======================================================
 //=====================NORMALIZAVIMAS====================
  double viso = 0;
  for(int i=0; i<Length;i++){viso+=pt.x[i];}
  // An all-zero point scores 0 without counting an iteration, logging or pausing.
  if (viso == 0) return 0;
  if (viso > 1) {for (int i=0; i<Length;i++){x[i]  = pt.x[i]/viso;}}
  else  		{for (int i=0; i<Length;i++){x[i]  = pt.x[i];}}

 //=======================================================
  //=====================Logika viduje====================
  it++;
  double  Sum=0;

     // Each i picks a subset of stocks by its set bits. The int power is exact only up to Length
     // 30.
     int  counter=(int)Math.pow(2,Length);
     for (int i=0; i<counter;i++){
         double  y=0;
         double  prob=1;
         double  u=0;

         for (int j=0;j<x.length ;j++ )
         {
            int  temp=(int)Math.pow(2,j);
            if ( (i&temp)>0 )
            {
               // For one stock with x=0.5, Resours 100, profitability 0.2, bankrupt 0.1 and InType
               // 0, i=1 gives u=10 with prob 0.1, so Sum is 1.
               y=x[j]*Resours*aIndex[j];
               u+=  UX(x[j])*y;
               prob*=bankrupt[j];
            }
            else prob*= (1-bankrupt[j]);
         }
        Sum+=(u*(prob));
     }

 //=======================================================
  //=====================Liaunimas========================
 if (Sum > SumMax) {
                    SumMax = Sum;
                    // result holds the weights of the latest improvement while the search runs.
                    for ( int i=0;i<x.length ; i++)
                         result[i]=x[i];
                    wItVector.addElement(new Integer(it));
                    wFVector.addElement(new Double(SumMax));
                    // CounterPoint must precede the first improvement, since SumMax is mirrored
                    // here.
                    Counter.Counter_sum_max=SumMax;
                   }


 Wait(it);
 // The returned value never rises between calls, except for the 0 returned for an all-zero point.
 return(-1*SumMax);
  }

 double Round( double value ) {
	 	    long w = 100000000;
	 	    return (double)java.lang.Math.round(value * w) / w;
	 	  }


 public void  Data(Vector wItVector, Vector wFVector)
 {
 	 this.wItVector=wItVector;
 	 this.wFVector = wFVector;
 }

 void  Wait(int i){
 				   try{Thread.sleep(10);}
 				   catch(InterruptedException ie){}
 				   // The stop takes effect after the 10 ms sleep. A pause is skipped on call
 				   // number Iterations, so the final iteration never blocks.
 				   if (StopStatus) {Counter.stop();}
 				   if(SuspendStatus && Iterations != i)  Suspend();
 				  }
void  Finished()
    {
      // Reports and copies the weights of the latest f call, which must have run so that x is set.
      System.out.println(" Sharp counter finished  ");
      System.out.println("Nauja suma  = "+SumMax);
      System.out.println("Iteracijos = "+it);
      for ( int i=0;i<x.length ; i++)
      {
        result[i]=x[i];
        System.out.println("Koeficieintas "+i+" = "+x[i]);
      }
    }
public void  FinishedCounter(){
	    		  // A paused counter is stopped directly, because it would not reach the
	    		  // StopStatus check until resumed.
	    		  if (SuspendStatus)  { Counter.stop(); }
	    		  StopStatus = true;
	    		 }
public void  StartedCounter()
   {

    }
  // Called by the counter thread itself: it waits until ResumeCounter clears the flag.
  public synchronized void  Suspend()
   {
  	while (SuspendStatus) try { wait(); } catch (InterruptedException ie) {}
   }
  public void  SuspendCounter()
  {
   // Only sets the flag; the counter pauses at its next Wait.
   SuspendStatus = true;
   }
public synchronized void  ResumeCounter(){
	    		 // The flag is cleared before waking, so the next Wait does not suspend again.
	    		 SuspendStatus = false; notifyAll();
	    		 }

  public double getSumMax(){return SumMax;}
}
