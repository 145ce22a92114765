package interaction;

import com.fc.testObject.TestCaseImplement;
import com.fc.tuple.Tuple;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DataCenter {
	public int[] param;
	public int n;
	public int degree;
	public int coveringArrayNum;//the number of t-way tuples
	public Map<String,Integer> firstIndex = new HashMap<>();//index of the first tuple of each set of degree parameters
public DataCenter(int[] param,int degree){
	this.param = param;
	this.n = param.length;
	this.degree = degree;
	// Sets come in lexicographic order, each spanning the product of its sizes: with sizes
	// 3,3,3,... [0, 1] takes 0-8, so [0, 2] starts at 9.
	for(Tuple tuple : new Tuple(n,new TestCaseImplement(n)).getChildTuplesByDegree(degree)){
		firstIndex.put(Arrays.toString(tuple.paramIndex), coveringArrayNum);
		int num = 1;
		for(int i : tuple.paramIndex){
			num *= param[i];
		}
		coveringArrayNum += num;
	}
}
}
