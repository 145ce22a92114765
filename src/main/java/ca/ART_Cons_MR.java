/*
 * Builds a constrained covering array like adaptive random selection, but about half the rounds
 * draw candidates as follow-up rows. Metamorphic relations derive these follow-up rows from a row
 * already chosen. main defines three relations over nine parameters and runs process() until
 * nothing is counted uncovered. It then writes the rows to a file and prints the elapsed
 * milliseconds followed by the four solve_result counters. Those counters are static, so all
 * instances share them and each constructor resets them to zero.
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

import metaMorphic.MetaRelation;

import org.chocosolver.solver.constraints.Constraint;

public class ART_Cons_MR {
	public static final int CANNUM = 100;
	public int[] coveredMark;
	public Integer unCovered;
	public static Integer[] solve_result = new Integer[4];//0:the number of mr;1:the number of follow_test_set_is_null;
	//2:the number of mr_i_follows_null;3:the number of mr_i_follows_null_and_choose_free_generating
public List<int[]> coveringArray = new ArrayList<>();
public DataCenter dataCenter ;
public DealTupleOfIndex DOI ;
public CA_Constraint cons;
public MetaRelation metaRelation;
public ART_Cons_MR(DataCenter dataCenter,CA_Constraint cons,MetaRelation metaRelation){
	coveredMark = new int[dataCenter.coveringArrayNum];
	unCovered = coveredMark.length;
	this.dataCenter = dataCenter;
	DOI=  new DealTupleOfIndex(dataCenter);
	this.cons = cons;
	unCovered = cons.dealConstraint(coveredMark, unCovered);
	this.metaRelation  = metaRelation;
	solve_result[0] = 0;solve_result[1] = 0;solve_result[2] = 0; solve_result[3] = 0;
}
public void init(){
	
}
	public static void main(String[] args) {
		
		long start = System.currentTimeMillis();//当前时间对应的milliseconds
		
		int degree = Integer.valueOf(args[1]);
		String path = args[0]+String.valueOf(degree)+"/";
		int[] param = new int[9];
		param[0] = 3;param[1] = 3;param[2] = 3;param[3] = 3;param[4] = 3;
		param[5] = 3;param[6] = 4;param[7] = 5;param[8] = 4;
		  
		DataCenter dataCenter = new DataCenter(param,degree);
		CA_Constraint cacs = new CA_Constraint();
		cacs.init(dataCenter);
		cacs.addConstraint_reify(0, "=", 0, 2, "=", 0, 4, "=", 0);
		
		MetaRelation metaRelation = new MetaRelation(cacs);//initialize
		
		// MR: parameters 6 and 7 swap values, the rest stay equal, for sources with parameter 8 = 1
		Constraint[] mr = new Constraint[param.length+1];
		for(int i =0;i<mr.length-1;i++){
			if(i == 6 || i == 7 ) continue;
			mr[i] =  metaRelation.addMrPart_forFollowAndSource(i, "-", i, "=", 0);
		}
		mr[6] = metaRelation.addMrPart_forFollowAndSource(6, "-", 7, "=", 0);
		mr[7] = metaRelation.addMrPart_forFollowAndSource(7, "-", 6, "=", 0);
		mr[9] = metaRelation.addMrPart_forSourceValue(8, "=", 1);
		metaRelation.addMR(mr);
		
		// MR: source (7=0, 8=1) maps to follow (7=4, 8=0), the rest stay equal
		Constraint[] mr1 = new Constraint[param.length+2];
		for(int i =0;i<mr1.length-2;i++){
			if(i == 8 || i == 7 ) continue;
			mr1[i] =  metaRelation.addMrPart_forFollowAndSource(i, "-", i, "=", 0);
		}
		mr1[7] = metaRelation.addMrPart_forSourceValue(7, "=", 0);
		mr1[8] = metaRelation.addMrPart_forSourceValue(8, "=", 1);
		mr1[9] = metaRelation.addMrPart_forFollowValue(7, "=", 4);
		mr1[10] = metaRelation.addMrPart_forFollowValue(8, "=", 0);
		metaRelation.addMR(mr1);
		
		// MR: source (7=0, 8=3) maps to follow (7=4, 8=0), the rest stay equal
		Constraint[] mr2 = new Constraint[param.length+2];
		for(int i =0;i<mr2.length-2;i++){
			if(i == 8 || i == 7 ) continue;
			mr2[i] =  metaRelation.addMrPart_forFollowAndSource(i, "-", i, "=", 0);
		}
		mr2[7] = metaRelation.addMrPart_forSourceValue(7, "=", 0);
		mr2[8] = metaRelation.addMrPart_forSourceValue(8, "=", 3);
		mr2[9] = metaRelation.addMrPart_forFollowValue(7, "=", 4);
		mr2[10] = metaRelation.addMrPart_forFollowValue(8, "=", 0);
		metaRelation.addMR(mr2);
		int i  = Integer.valueOf(args[2]);
		ART_Cons_MR art = new ART_Cons_MR(dataCenter,cacs,metaRelation);
		art.process();
		long time = System.currentTimeMillis() - start;
		System.out.print(time);
		FileWriter fileWriter = null;
	    
		
	    	try {
	    		String filename =path+ String.valueOf(i)+".txt";
	    		 fileWriter = new FileWriter(filename);
				 for(int[] ii : art.coveringArray){
				    	for(int j : ii){
				    		fileWriter.write(j+" ");
				    	}
				    	fileWriter.write("\r\n");
				     }
				 fileWriter.close();
			} catch (IOException e) {
				e.printStackTrace(); 
			}
	    for(int ii = 0;ii<solve_result.length;ii++){
	    	System.out.print(" "+solve_result[ii]);
	    }
}
	
	public int getUncovered(int[] testCase){
		int tempCover = 0;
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
			// select() may give up after its retry limit and return a row that covers nothing new;
			// that row is still appended.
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
public void print(List<int[]> array){
	for(int[] i : array){print(i);}
}
public TestCase select(){
	TestCase result = null;
	int adap = 0;
	int stop = 0;
	while(adap<=0){
		List<TestCase> cads = null;
		/**CoveringArray as source test*/
			boolean rou = roulette(1,2);
			// MR candidates need at least one chosen row to serve as the source, so the first
			// round always uses random candidates.
			if(rou && coveringArray.size()!=0){
				cads = genCandidateByMR();
			}else{
				cads = genCandidate();
			}
	for(TestCase cad : cads){
		int unc = getUncovered(cad.getData());
		if(unc > adap){
			adap = unc;
			result = cad;
		}
	}
	// Keeps a fallback result for when the loop gives up; because adap stays 0, the loop still
	// retries.
	if(adap == 0){
		result = cads.get(0);
	}
	stop ++;
	// stop counts rounds, so after 1001 rounds without new coverage, the first candidate of the
	// last batch is returned.
	if(stop > 1000){
		break;
	}
	}
	return result;
}
public boolean roulette(int i ,int j){
	Random r = new Random();
	// For j=2, k is 0 or 1, so the result is true with chance i/j, one half here.
	int k = r.nextInt(j);
	if(k<i){
		return true;
	}else {
		return false;
	}
}
public List<TestCase> genCandidate(){ 
	List<TestCase> result = new ArrayList<>();
	for(int i = 0;i<CANNUM;i++){
		result.add(getOneRandom());
	}
	
	return result;
}
public List<TestCase> genCandidateByMR(){
	Random r = new Random();
	// The source is picked uniformly from the rows chosen so far.
	int randomIndex = r.nextInt(coveringArray.size());
	int[] source = coveringArray.get(randomIndex);

	List<TestCase> result = new ArrayList<>();
	List<int[]> follows = new ArrayList<>();
	for(int i = 0;i < metaRelation.MR.size(); i++){
		// Each relation returns a list of follow rows for this source or null. solve_result is
		// passed along so that code can update its counters, while index 0 counts the calls made
		// here.
		List<int[]> tempfollows = metaRelation.genCandidateOnes(source, metaRelation.MR.get(i), solve_result);
		solve_result[0]++;
		//调用一次得到的是一个follow case 集合
		if(tempfollows!=null){
			follows.addAll(tempfollows);
		}
		
	}
	if(follows!=null && follows.size()>0){
		for(int[] f : follows){
			TestCase t = new TestCaseImplement(f);
			result.add(t);
		}
	}else{
		// If no relation yielded any follow row, this falls back to the 100 random candidates, so
		// select() always gets a non-empty batch.
		result = genCandidate();
	}
	return result;
}
public TestCase getOneRandom(){
	Random r = new Random();
	int[] test = new int[dataCenter.n];
	for(int i = 0;i<test.length;i++){
		// The prefix holds parameters 0..i so each new value is checked against every value
		// already fixed.
		int[] tempIndexes = new  int[i+1];
		int[] tempValues = new  int[i+1];	
		for(int j = 0;j<i;j++){
			tempIndexes[j] = j;
			tempValues[j] = test[j];
		}
		tempIndexes[i] = i;//就在当前项下标下用值看是否有效
		do{
			// Values range over 0..param[i]-1 and are redrawn until isValidPart accepts the
			// prefix.
			tempValues[i] = r.nextInt(dataCenter.param[i]);
		}while(!cons.isValidPart(tempIndexes, tempValues));
		test[i] = tempValues[i];
	}
	return new TestCaseImplement(test);
}
}
