/*
 * Scores a portfolio weight vector by an expectation over every combination of asset outcomes and
 * keeps the best score seen; f returns that score negated to a minimizer. setParameters supplies
 * dividends, bankruptcy probabilities and sizes. Data supplies the vectors that log each
 * improvement, and CounterPoint supplies the thread that Wait can stop. Each f call pauses 10 ms
 * and may block while SuspendCounter's flag is set.
 */
package lt.allerex.gmj.tasks;

import java.util.Vector;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;

public class MePortfolio {
 private Domain domain = new Domain();
 int  Iterations;
 int  InitialPoint;
 int  BankLength;
 int  ShareLength;
 double[]  AllBankrupt;
 double[]  AllDividends;
 double  []x;
 double  []ObjectValue;
 double [] Uf = {0,0.125,0.25,0.375,0.5,0.625,0.75,0.875,1};
 double  Resours;
 int InType;
 String mMethod;
 Thread Counter;
 Vector wItVector;
 Vector wFVector;
 volatile boolean SuspendStatus = false;
 volatile boolean StopStatus = false;
 boolean FrameCreated = false;
 int Risk = 3;
 int it = 0;
 int Length=0;
 /**
  * Because this starts at 0, only positive sums are ever recorded.
  */
 double SumMax = 0;
 /**
  * Iterations[0] is the limit whose call skips suspension. Length comes from AllDividends, so
  * AllBankrupt needs at least that many entries.
  */
 public  void  setParameters(int[] Iterations, int InType, double Resours, 
							 double[] AllBankrupt, double[] AllDividends, double []result,	int BankLength, int ShareLength, double[] ObjectValue,String mMethod ,double []Uf)
   { 
	this.Iterations = Iterations[0];
	this.InitialPoint = Iterations[1];
	this.InType = InType;
	this.Resours = Resours;
	this.AllBankrupt = AllBankrupt;
	this.AllDividends = AllDividends;
	this.BankLength = BankLength; 
	this.ShareLength = ShareLength;
	this.ObjectValue = ObjectValue;
	this.mMethod = mMethod;
	this.Length = this.AllDividends.length;
   }
 
 public Domain domain() 
    {
  	 return domain;
    }
 public void CounterPoint(Thread Counter)
   { 
	 this.Counter=Counter;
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
  // Weights summing above 1 are scaled to sum to 1, so 0.6 and 0.9 become 0.4 and 0.6. Smaller
  // sums are copied unchanged.
  if (viso > 1) {for (int i=0; i<Length;i++){x[i]  = pt.x[i]/viso;}}
  else  		{for (int i=0; i<Length;i++){x[i]  = pt.x[i];}}

 //=======================================================
 //=====================Logika viduje====================
  it++;
  double Sum =0, z =0, P = 1, Naud =0;
  // Each i below 2^Length is one outcome, with bit j set when asset j takes part, so the cost
  // grows as Length times 2^Length.
  int Power = (int)Math.pow(2,Length);
  for (int i=0; i<Power;i++) 	{
  							 	  z =0; 
  							 	  P = 1;
  							 	  for(int j=0; j<Length;j++) 
  							 	  {
								   // For one asset with x=0.5, dividend 1.2 and bankruptcy 0.1,
								   // i=0 adds 0 and i=1 adds 0.1 times 0.1, so Sum is 0.01.
								   if ((i & 1<<j) !=0){z+= ((AllDividends[j]-1)*x[j]); P*=AllBankrupt[j];}
   									 else P*=(1-AllBankrupt[j]);		
  							       }
 								 Naud = z;
								 //======Naudojami skirtingi fazzy apibrezimai 			
 								 if(Risk ==0) Sum +=Naud*P;
 								 if(Risk ==1) Sum +=Naud*P;
								 if(Risk ==2) Sum +=Naud*P;
								 if(Risk ==3) Sum +=Naud*P;
								 if(Risk ==4) Sum +=Naud*P;
								 Sum = Round(Sum);
			}
  //=======================================================
  //=====================Liaunimas========================
 if (Sum > SumMax) {SumMax = Sum;
 				   Write(); 	
 		   		   // Data must be called before the first improvement, or these vectors are null.
 		   		   wItVector.addElement(new Integer(it));
 		   		   wFVector.addElement(new Double(SumMax));
 		   		  }
 
 
 Wait(it);
 // The value returned is the negated best so far, not this point's own sum.
 return(-1*SumMax);
  }
 double Round( double value ) {
	 	    long w = 100000000;
	 	    return (double)java.lang.Math.round(value * w) / w;
	 	  }
 
 void  Write()
 {
  double d,Sum = 0;
  for (int j=0; j<Length;j++)   
     {
     	d=Math.round((AllDividends[j]*Resours*x[j]*100));
     	d/=100;
     	Sum+=d;
     }
     Sum = Math.round(Sum*100);
     Sum /= 100; 

  for (int j=0; j<Length;j++)   
     {
     	d=Math.round((Resours*x[j]*100));
     	d/=100;
     }
 	 
 }
  
 public void  Data(Vector wItVector, Vector wFVector)
 {
 	 this.wItVector=wItVector;
 	 this.wFVector = wFVector;
 }
 public void  FrameD()
 {
 	 this.FrameCreated=false;
 }
 /**
  * Runs on the evaluating thread. After sleeping, it stops the counter once FinishedCounter has
  * run, or blocks in Suspend while paused, except on call number Iterations.
  */
 void  Wait(int i){ 
 				   try{Thread.sleep(10);}
 				   catch(InterruptedException ie){}
 				   if (StopStatus) {Finished(); Counter.stop();}
 				   if(SuspendStatus && Iterations != i)  Suspend();
 				  }
void  Finished() 
    {
    }
/**
 * A paused counter is stopped at once, because it would not check StopStatus until resumed.
 */
public void  FinishedCounter(){
	    		  if (SuspendStatus)  {Finished(); Counter.stop(); }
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
   SuspendStatus = true;
   }  
public synchronized void  ResumeCounter(){
	    		 // The flag is cleared before waking, so the thread does not suspend again at
	    		 // its next Wait.
	    		 SuspendStatus = false; notifyAll();
	    		 }
}
