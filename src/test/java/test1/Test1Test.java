/*
 * Runs Test1 as a separate java process for each case, inside a fresh temporary folder where run
 * first writes the three offer files. The program's merged output is split into lines. Each test
 * then compares those lines with a coupon line and a cashback line for each file, in the order
 * out1.csv, out.csv, out2.csv.
 */
package test1;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts Test1 in its own JVM, as users do, in a folder holding offer files the test writes: the
 * program opens out1.csv, out.csv and out2.csv relative to its working folder.
 */
public class Test1Test {

	/**
	 * write prepends this to every file, so the tests pass only data rows.
	 */
	private static final String HEADER = "category,operator,day,minimum,coupon,percent,flat,cap\n";

	// Today's name as out1.csv's block compares it ("friday"), and as out.csv's and out2.csv's do.
	private static final String TODAY = LocalDate.now().getDayOfWeek()
			.getDisplayName(TextStyle.FULL, Locale.ENGLISH);

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private List<String> run(String out1, String out, String out2, String operator, int amount)
			throws Exception {
		// A new subfolder per call keeps two runs in one test from sharing files.
		File dir = folder.newFolder();
		write(dir, "out1.csv", out1);
		write(dir, "out.csv", out);
		write(dir, "out2.csv", out2);
		// Uses the JVM that runs the tests, so the child runs on the same Java version.
		String java = new File(System.getProperty("java.home"), "bin/java").getPath();
		String classes = new File(Test1.class.getProtectionDomain().getCodeSource().getLocation()
				.toURI()).getPath();
		// The relative file names resolve against dir, and merged stderr makes any error show up
		// in the compared lines.
		Process process = new ProcessBuilder(java, "-cp", classes, "test1.Test1", operator,
				String.valueOf(amount)).directory(dir).redirectErrorStream(true).start();
		// Reads all output before waiting, so the child cannot stall on a full pipe; the exit code
		// is never checked.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor();
		// \R matches any line break, and split drops trailing empty strings, so a final newline
		// adds no element.
		return Arrays.asList(output.split("\\R"));
	}

	private static void write(File dir, String name, String rows) throws IOException {
		Files.write(new File(dir, name).toPath(), (HEADER + rows).getBytes(StandardCharsets.UTF_8));
	}

	// The same rows in all three files must give the same coupon and cashback for each.
	private void assertEachFile(String rows, String operator, int amount, String coupon,
			int cashback) throws Exception {
		String c = String.valueOf(cashback);
		assertEquals(Arrays.asList(coupon, c, coupon, c, coupon, c),
				run(rows, rows, rows, operator, amount));
	}

	@Test
	public void printsCouponAndCashbackOfEachFileInOrder() throws Exception {
		assertEquals(Arrays.asList("ALL20", "20", "JIO25", "25", "ALL40", "40"),
				run("recharge,all,all,100,ALL20,-,20,-\n",
					"recharge,jio,all,100,JIO25,-,25,-\n",
					"recharge,all,all,100,ALL40,-,40,-\n", "jio", 349));
	}

	@Test
	public void percentCashbackIsTruncatedAndCapped() throws Exception {
		// 10 percent of 349 is 34.9, which gives 34; in the second case J10 gives 34 capped at 33,
		// which beats P10's cap of 30.
		assertEachFile("recharge,all,all,100,P10,10,-,-\n", "jio", 349, "P10", 34);
		assertEachFile("recharge,all,all,100,P10,10,-,30\nrecharge,jio,all,100,J10,10,-,33\n",
				"jio", 349, "J10", 33);
	}

	@Test
	public void flatCashbackPaysAtItsMinimumAndBestRowWins() throws Exception {
		// F20's minimum equals the amount 349 and still applies, and its 20 beats J15's 15.
		assertEachFile("recharge,all,all,349,F20,-,20,-\nrecharge,jio,all,100,J15,-,15,-\n",
				"jio", 349, "F20", 20);
	}

	@Test
	public void rowsThatDoNotApplyLeaveNoCashback() throws Exception {
		// Both 400 minimums exceed 349, and the airtel and bill rows do not match a jio recharge.
		assertEachFile("recharge,all,all,400,MIN,-,50,-\n"
				+ "recharge,jio,all,400,JMIN,-,55,-\n"
				+ "recharge,airtel,all,100,OTHER,-,60,-\n"
				+ "bill,all,all,100,BILL,-,70,-\n", "jio", 349, "No cashback", 0);
	}

	@Test
	public void airtelPrintsNoCouponWhateverMatches() throws Exception {
		assertEachFile("recharge,airtel,all,100,AIR50,-,50,-\n", "airtel", 349, "No_coupon", 0);
	}

	@Test
	public void todaysWeekdayRowPaysOnlyFromItsMinimum() throws Exception {
		String all = "recharge,all,all,100,ALL10,10,-,30\n";
		String lower = all + "recharge,jio," + TODAY.toLowerCase(Locale.ROOT) + ",300,DAY60,-,60,-\n";
		String capital = all + "recharge,jio," + TODAY + ",300,DAY60,-,60,-\n";
		// DAY60 pays 60, which beats ALL10's 34 capped at 30.
		assertEquals(Arrays.asList("DAY60", "60", "DAY60", "60", "DAY60", "60"),
				run(lower, capital, capital, "jio", 349));
		// At 50, both minimums (100 and 300) are out of reach.
		assertEquals(Arrays.asList("No cashback", "0", "No cashback", "0", "No cashback", "0"),
				run(lower, capital, capital, "jio", 50));
	}
}
