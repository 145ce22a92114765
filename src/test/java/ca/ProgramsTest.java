/*
 * Runs three program entry points against a fresh temporary folder and checks the rows found
 * afterwards in <degree>/1.txt under it. Each row must have nine in-range values for sizes
 * {3,3,3,3,3,3,4,5,4} and must not hold 0 at parameters 0, 2 and 4 together. Two tests then
 * compare the count of distinct t-way tuples the rows hold with the total that can be covered; the
 * third checks the number of rows.
 */
package ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProgramsTest {
	/**
	 * TemporaryFolder gives each test its own empty folder, so one run's output is never read by
	 * another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**the rows of <prefix><degree>/1.txt, each checked valid: 9 values in range, never p0=0, p2=0 and p4=0*/
	private List<int[]> rows(int degree) throws Exception {
		int[] param = {3,3,3,3,3,3,4,5,4};
		List<int[]> result = new ArrayList<>();
		for(String line : Files.readAllLines(new File(folder.getRoot(), degree+"/1.txt").toPath())){
			String[] values = line.trim().split(" ");
			assertEquals(9, values.length);
			int[] row = new int[9];
			for(int i = 0;i<9;i++){
				row[i] = Integer.parseInt(values[i]);
				assertTrue(row[i] >= 0 && row[i] < param[i]);
			}
			assertFalse(row[0] == 0 && row[2] == 0 && row[4] == 0);
			result.add(row);
		}
		return result;
	}

	/**the distinct t-way tuples that the rows hold*/
	private Set<String> covered(List<int[]> rows, int degree){
		Set<String> seen = new HashSet<>();
		for(int[] r : rows){
			for(int i = 0;i<9;i++){
				for(int j = i+1;j<9;j++){
					// Degree 2 adds pairs only; the k loop's condition fails at once unless degree
					// is 3.
					if(degree == 2){
						seen.add(i+" "+j+":"+r[i]+" "+r[j]);
					}
					for(int k = j+1;degree == 3 && k<9;k++){
						seen.add(i+" "+j+" "+k+":"+r[i]+" "+r[j]+" "+r[k]);
					}
				}
			}
		}
		return seen;
	}

	private String prefix(int degree){
		// Creates the degree subfolder that rows reads from.
		new File(folder.getRoot(), String.valueOf(degree)).mkdir();
		return folder.getRoot().getPath()+"/";
	}

	@Test(timeout = 120000)
	public void artConsCoversEveryValidThreeWayTuple() throws Exception {
		ART_Cons.main(new String[]{prefix(3), "3", "1"});
		// All 3383 three-way tuples except the forbidden (0,0,0) at parameters 0, 2 and 4, which
		// no valid row can hold.
		assertEquals(3383-1, covered(rows(3), 3).size());
	}

	@Test(timeout = 120000)
	public void artConsMrCoversEveryTwoWayTuple() throws Exception {
		ART_Cons_MR.main(new String[]{prefix(2), "2", "1"});
		// All 425 two-way tuples, since the constraint needs three parameters to forbid anything.
		assertEquals(425, covered(rows(2), 2).size());
	}

	@Test
	public void randomTestWritesCountValidTests() throws Exception {
		Random_Test.main(new String[]{prefix(2), "2", "1", "40"});
		assertEquals(40, rows(2).size());
	}
}
