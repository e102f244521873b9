/*
 * Parses source as a decimal int. Text that is not a whole number yields -1: "12" gives 12, while
 * "1.5" and "ab" give -1.
 */
package com.alteria.amusewords.utils;

public class FormatUtil {
	
	public static int toInt(String source){
		int result = -2;
		try{
			result = Integer.valueOf(source);
		}catch(NullPointerException e){
			result = -2;
		}
		catch(NumberFormatException e){
			result = -1;
		}
		return result;
	}

}
