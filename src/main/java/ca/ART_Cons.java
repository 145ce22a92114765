/*
 * Builds a constrained covering array by adaptive random selection. Each round draws 100 random
 * constraint-valid rows and keeps the one that covers the most degree-sized tuples still marked
 * uncovered. It then records that row's coverage, and repeats until the uncovered count reaches
 * zero. The constructor must run before process() so the constraint object can first adjust
 * coveredMark and unCovered; main then writes the rows to a file.
 */
package ca;

import com.fc.testObject.TestCase;
import com.fc.testObject.TestCaseImplement;
import com.fc.tuple.DealTupleOfIndex;
import com.fc.tuple.Tuple;

import constraint.CA_Constraint;

import interaction.CoveringManage;
import interaction.DataCenter;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ART_Cons {
	public static final int CANNUM = 100;
	/**
	 * One slot per tuple index from DealTupleOfIndex; getUncovered counts a tuple as uncovered
	 * when its slot holds 0.
	 */
	public int[] coveredMark;
	public Integer unCovered;
public List<int[]> coveringArray = new ArrayList<>();
public DataCenter dataCenter ;
public DealTupleOfIndex DOI ;
public CA_Constraint cons;
public ART_Cons(DataCenter dataCenter,CA_Constraint cons){
	coveredMark = new int[dataCenter.coveringArrayNum];
	unCovered = coveredMark.length;
	this.dataCenter = dataCenter;
	DOI=  new DealTupleOfIndex(dataCenter);
	this.cons = cons;
	// The constraint object receives coveredMark, and its return value becomes the count that
	// process() drives down to zero.
	unCovered = cons.dealConstraint(coveredMark, unCovered);
}
public void init(){
	
}
	public static void main(String[] args) {
		long start = System.currentTimeMillis();//当前时间对应的milliseconds
		
		int degree = Integer.valueOf(args[1]);
		// With args[0]="out/" and args[1]="2", output goes under "out/2/", in a file named after
		// args[2].
		String path = args[0]+String.valueOf(degree)+"/";
		int[] param = new int[9];
		param[0] = 3;param[1] = 3;param[2] = 3;param[3] = 3;param[4] = 3;
		param[5] = 3;param[6] = 4;param[7] = 5;param[8] = 4;
		  
		DataCenter dataCenter = new DataCenter(param,degree);
		CA_Constraint cacs = new CA_Constraint();
		cacs.init(dataCenter);
		cacs.addConstraint_reify(0, "=", 0, 2, "=", 0, 4, "=", 0);
		int i  = Integer.valueOf(args[2]);
		ART_Cons art = new ART_Cons(dataCenter,cacs);
		art.process();
		long time = System.currentTimeMillis() - start;
		System.out.print(time);
		FileWriter fileWriter = null;
		String filename =path+ String.valueOf(i)+".txt";
    	try {
			fileWriter = new FileWriter(filename);
			 for(int[] ii : art.coveringArray){
			    	for(int j : ii){
			    		fileWriter.write(j+" ");
			    	}
			    	fileWriter.write("\r\n");
			    }
			 fileWriter.close();//关闭写入文件的流
		} catch (IOException e) {
			e.printStackTrace(); 
		}
	}
	
	public int getUncovered(int[] testCase){
		int tempCover = 0;
		// The row is wrapped as one tuple over every parameter index so its degree-sized child
		// tuples can be mapped to coveredMark slots.
		TestCase testCaseForTuple = new TestCaseImplement(dataCenter.n);
		for(int i = 0;i<testCase.length;i++){
			testCaseForTuple.set(i, testCase[i]);
		}
		Tuple tuple = new Tuple(testCase.length,testCaseForTuple);
		int[] indexset = new int[testCase.length];
		for(int i = 0;i<indexset.length;i++){
			indexset[i] = i;
		}
		tuple.setParamIndex(indexset);
		List<Tuple> child = tuple.getChildTuplesByDegree(dataCenter.degree);
		for(Tuple ch:child){
			int ind = DOI.getIndexOfTuple(ch);
			if(coveredMark[ind]==0){
				tempCover++;
			}
		}
		return tempCover;
	}
public void process(){
		
		while(unCovered.intValue()>0){
			int[] testCase = select().getData();
			coveringArray.add(testCase);
			CoveringManage cm = new CoveringManage(dataCenter);
			unCovered = cm.setCover(unCovered, coveredMark, testCase);
		}
}
public void print(int[] array){
	for(int i : array){System.out.print(i+" ");}
	System.out.println();
}
public void print(List<int[]> array,int inputi){
	for(int[] i : array){print(i);}
}
public TestCase select(){
	TestCase result = null;
	int adap = 0;
	// adap starts at 0 and only a strictly larger count replaces it, so a batch covering nothing
	// new is discarded and redrawn, and among equal counts the earliest candidate wins.
	while(adap<=0){
	List<TestCase> cads = genCandidate();
	for(TestCase cad : cads){
		int unc = getUncovered(cad.getData());
		if(unc > adap){
			adap = unc;
			result = cad;
		}
	}
	}
	return result;
}
public List<TestCase> genCandidate(){
	List<TestCase> result = new ArrayList<>();
	for(int i = 0;i<CANNUM;i++){
		result.add(getOneRandom());
	}
	
	return result;
}
public TestCase getOneRandom(){
	Random r = new Random();
	int[] test = new int[dataCenter.n];
	for(int i = 0;i<test.length;i++){
		// The prefix arrays hold parameters 0..i so isValidPart judges the new value together with
		// every value already fixed.
		int[] tempIndexes = new  int[i+1];
		int[] tempValues = new  int[i+1];	
		for(int j = 0;j<i;j++){
			tempIndexes[j] = j;
			tempValues[j] = test[j];
		}
		tempIndexes[i] = i;//就在当前项下标下用值看是否有效
		do{
			// Draws from 0 to param[i]-1, for example 0..4 for parameter 7, and redraws until the
			// prefix is valid.
			tempValues[i] = r.nextInt(dataCenter.param[i]);
		}while(!cons.isValidPart(tempIndexes, tempValues));
		test[i] = tempValues[i];
	}
	return new TestCaseImplement(test);
}
}
