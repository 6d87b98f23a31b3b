/*
 * Reads an operator name and a recharge amount from the command line, then scans three CSV offer
 * files in turn (out1.csv, out.csv, out2.csv), choosing the recharge offer in each that gives the
 * largest cashback. Each pass skips a header line, resets the running best, and prints two lines:
 * a coupon code and its cashback. The passes share only the arguments and reuse the same local
 * variables, so each result depends on its own file alone.
 */
package test1;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.Scanner;

public class Test1 {

	public static void main(String[] args) throws FileNotFoundException {
		
		// args[0] is matched against column 1, and args[1] must parse as an int or parseInt
		// throws.
		String operator = args[0];
		int amount = Integer.parseInt(args[1]);
		
		File file = new File("out1.csv");
		// If out1.csv is not in the working directory, the FileNotFoundException leaves main.
		Scanner sc = new Scanner(file);
		
		// The first line is taken as a header and never evaluated.
		String line = sc.nextLine();
		String[] fields;
		
		// maximum starts at 0 and the comparison is strict, so an offer worth 0 never replaces "No
		// cashback".
		int maximum = 0, cashback;
		String coupon = "No cashback";
		
		while(sc.hasNextLine())
		{
			line = sc.nextLine();
			// The split does not handle quoting, and a row with fewer columns than the indexes
			// used below throws.
			fields = line.split(",");
			
			if(fields[0].equals("recharge"))
			{
				cashback = 0;
				
				// Rows for operator "all" apply to every operator, but only when the day column is
				// also "all".
				if(fields[1].equals("all"))
				{

						if(fields[2].equals("all"))
						{
							// Column 3 is an inclusive minimum recharge amount.
							if(Integer.parseInt(fields[3]) <= amount)
							{
								// Column 5 is a percentage, and integer division truncates it:
								// amount 199 at 5 gives 995 / 100 = 9. A "-" there means the flat
								// value in column 6 is used instead.
								if(!fields[5].equals("-"))
									cashback = amount * Integer.parseInt(fields[5]) / 100;
								else
									cashback = Integer.parseInt(fields[6]);
								
								// A "-" cap is swapped for a large number so that the min below
								// leaves the cashback unchanged. For example, 200 at 10 gives 20,
								// and a cap of 15 then yields 15.
								if(fields[7].equals("-"))
									fields[7] = "9999999";
								
								cashback = Math.min(cashback, Integer.parseInt(fields[7]));
								
								// On a tie the earlier row keeps the coupon.
								if(cashback > maximum)
								{
									coupon = fields[4];
									maximum = cashback;
								}
									
							}
						}
						
				
				}
				else
				{
					// The operator must match exactly, including case.
					if(fields[1].equals(operator))
					{
						if(fields[2].equals("all"))
						{
							if(Integer.parseInt(fields[3]) <= amount)
							{
								if(!fields[5].equals("-"))
									cashback = amount * Integer.parseInt(fields[5]) / 100;
								else
									cashback = Integer.parseInt(fields[6]);
								
								if(fields[7].equals("-"))
									fields[7] = "9999999";
								
								cashback = Math.min(cashback, Integer.parseInt(fields[7]));
								
								if(cashback > maximum)
								{
									coupon = fields[4];
									maximum = cashback;
								}
							}
						}
						else
						{
							// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) on the current
							// date, so day-1 indexes dayNames.
							Calendar c = Calendar.getInstance();
							int day = c.get(Calendar.DAY_OF_WEEK);
							String[] dayNames = {"sunday", "monday", "tuesday", "wednesday",
												"thursday", "friday", "saturday"};
							
							// This pass uses lowercase day names. A matching row pays the flat
							// column 6 amount with no percentage or cap, and cashback stays 0 if
							// the day or the minimum does not match.
							if(fields[2].equals(dayNames[day-1]))
								if(Integer.parseInt(fields[3]) <= amount)
									cashback = Integer.parseInt(fields[6]);
							
							if(cashback > maximum)
							{
								coupon = fields[4];
								maximum = cashback;
							}
						}
					}
				}
			}
		}
		
		// For airtel the scan result is not printed; "No_coupon" and 0 are printed instead.
		if(operator.equals("airtel"))
		{
			System.out.println("No_coupon");
			System.out.println(0);
		}
		else
		{
			System.out.println(coupon);
			System.out.println(maximum);
		}
			
		sc.close();
		// The second pass repeats the same selection over out.csv with the best reset.
		file = new File("out.csv");
		sc = new Scanner(file);
		line = sc.nextLine();
		
		maximum = 0;
		coupon = "No cashback";
		
		while(sc.hasNextLine())
		{
			line = sc.nextLine();
			fields = line.split(",");
			
			if(fields[0].equals("recharge"))
			{
				cashback = 0;
				
				if(fields[1].equals("all"))
				{

						if(fields[2].equals("all"))
						{
							if(Integer.parseInt(fields[3]) <= amount)
							{
								if(!fields[5].equals("-"))
									cashback = amount * Integer.parseInt(fields[5]) / 100;
								else
									cashback = Integer.parseInt(fields[6]);
								
								if(fields[7].equals("-"))
									fields[7] = "9999999";
								
								cashback = Math.min(cashback, Integer.parseInt(fields[7]));
								
								if(cashback > maximum)
								{
									coupon = fields[4];
									maximum = cashback;
								}
									
							}
						}
						
				
				}
				else
				{
					if(fields[1].equals(operator))
					{
						if(fields[2].equals("all"))
						{
							if(Integer.parseInt(fields[3]) <= amount)
							{
								if(!fields[5].equals("-"))
									cashback = amount * Integer.parseInt(fields[5]) / 100;
								else
									cashback = Integer.parseInt(fields[6]);
								
								if(fields[7].equals("-"))
									fields[7] = "9999999";
								
								cashback = Math.min(cashback, Integer.parseInt(fields[7]));
								
								if(cashback > maximum)
								{
									coupon = fields[4];
									maximum = cashback;
								}
							}
						}
						else
						{
							Calendar c = Calendar.getInstance();
							int day = c.get(Calendar.DAY_OF_WEEK);
							// In this pass and the next, column 2 must use capitalised day names.
							String[] dayNames = {"Sunday", "Monday", "Tuesday", "Wednesday",
												"Thursday", "Friday", "Saturday"};
							
							if(fields[2].equals(dayNames[day-1]))
								if(Integer.parseInt(fields[3]) <= amount)
									cashback = Integer.parseInt(fields[6]);
							
							if(cashback > maximum)
							{
								coupon = fields[4];
								maximum = cashback;
							}
						}
					}
				}
			}
		}
		
		if(operator.equals("airtel"))
		{
			System.out.println("No_coupon");
			System.out.println(0);
		}
		else
		{
			System.out.println(coupon);
			System.out.println(maximum);
		}
		
		
		
		
		sc.close();
		// The third pass runs over out2.csv and prints by the same airtel rule.
		file = new File("out2.csv");
		sc = new Scanner(file);
		line = sc.nextLine();
		
		maximum = 0;
		coupon = "No cashback";
		
		while(sc.hasNextLine())
		{
			line = sc.nextLine();
			fields = line.split(",");
			
			if(fields[0].equals("recharge"))
			{
				cashback = 0;
				
				if(fields[1].equals("all"))
				{

						if(fields[2].equals("all"))
						{
							if(Integer.parseInt(fields[3]) <= amount)
							{
								if(!fields[5].equals("-"))
									cashback = amount * Integer.parseInt(fields[5]) / 100;
								else
									cashback = Integer.parseInt(fields[6]);
								
								if(fields[7].equals("-"))
									fields[7] = "9999999";
								
								cashback = Math.min(cashback, Integer.parseInt(fields[7]));
								
								if(cashback > maximum)
								{
									coupon = fields[4];
									maximum = cashback;
								}
									
							}
						}
						
				
				}
				else
				{
					if(fields[1].equals(operator))
					{
						if(fields[2].equals("all"))
						{
							if(Integer.parseInt(fields[3]) <= amount)
							{
								if(!fields[5].equals("-"))
									cashback = amount * Integer.parseInt(fields[5]) / 100;
								else
									cashback = Integer.parseInt(fields[6]);
								
								if(fields[7].equals("-"))
									fields[7] = "9999999";
								
								cashback = Math.min(cashback, Integer.parseInt(fields[7]));
								
								if(cashback > maximum)
								{
									coupon = fields[4];
									maximum = cashback;
								}
							}
						}
						else
						{
							Calendar c = Calendar.getInstance();
							int day = c.get(Calendar.DAY_OF_WEEK);
							String[] dayNames = {"Sunday", "Monday", "Tuesday", "Wednesday",
												"Thursday", "Friday", "Saturday"};
							
							if(fields[2].equals(dayNames[day-1]))
								if(Integer.parseInt(fields[3]) <= amount)
									cashback = Integer.parseInt(fields[6]);
							
							if(cashback > maximum)
							{
								coupon = fields[4];
								maximum = cashback;
							}
						}
					}
				}
			}
		}
		
		if(operator.equals("airtel"))
		{
			System.out.println("No_coupon");
			System.out.println(0);
		}
		else
		{
			System.out.println(coupon);
			System.out.println(maximum);
		}
		
		
		
	}

}
