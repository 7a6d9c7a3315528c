/*
 * Solves the square system dMatr·x = dMas of size iN by Gaussian elimination with partial
 * pivoting, then back substitution. The constructor only stores its arguments in static fields
 * that eqsolve reads, so it must run first, and eqsolve overwrites both arrays.
 */
package lt.allerex.mockus.srgm;

public class Gausas
{
 static double[][] dMatr;
 static double[] dMas;
 static int iN;
 static double[] dX;

 Gausas(double[][] dMatr, double[] dMas, int iN)
 {
  this.iN=iN;
  this.dMatr=dMatr;
  this.dMas=dMas;
 }

 public static double[] eqsolve()
 {
  //Gaussian elimination scheme

  //max abs coefficient with swapping rows 

  int i,j,k, imax;
  double tmp;

  for (i=0; i<iN-1; i++)
  {
     //search for maximum in this column
   imax=i;
   // Example: rows [1,2],[3,4] with dMas [5,6] swap to [3,4],[1,2]; q=1/3 leaves [0,2/3] with 3,
   // so x1=4.5 and x0=-4.
   for (j=i+1; j<iN; j++)
    if (Math.abs( dMatr[j][i])>Math.abs( dMatr[imax][i]) ) imax=j;

   // The largest magnitude in this column is zero, so the system has no unique solution; it prints
   // a message and throws ArithmeticException.
   if (dMatr[imax][i]==0) 
   {
    System.out.println("Lygciu sistema nesuderinta, arba labai daug sprendiniu!");
    throw new ArithmeticException("Lygciu sistema nesuderinta, arba labai daug sprendiniu!");
   }     

   if (imax!=i)
   {
     //swap rows
    for (k=0; k<iN; k++) {tmp=dMatr[imax][k]; dMatr[imax][k]=dMatr[i][k]; dMatr[i][k]=tmp;}
    //swap ans
    tmp=dMas[imax]; dMas[imax]=dMas[i]; dMas[i]=tmp;
   }
    
   for (j=i+1; j<iN; j++)
   {
    double q=dMatr[j][i]/dMatr[i][i];    
    for (k=i; k<iN; k++) 
     dMatr[j][k]-=dMatr[i][k]*q;
    dMas[j]-=dMas[i]*q;            
   }
  }

  dX = new double[iN];

  //reverse substitution
  if (dMatr[iN-1][iN-1]==0) 
  {
   System.out.println("Lygciu sistema nesuderinta, arba labai daug sprendiniu!");
   throw new ArithmeticException("Lygciu sistema nesuderinta, arba labai daug sprendiniu!");
  }
  for (i=iN-1; i>=0; i--)
  {
   dX[i]=dMas[i];  
   for (j=iN-1; j>i; j--)
    dX[i]-=dMatr[i][j]*dX[j];
    
   dX[i]/=dMatr[i][i];
  }
  
  return dX;
 }
}
