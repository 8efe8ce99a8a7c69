/*
 * Static helpers for string parsing, splitting and path names, none holding state. The digit
 * helpers build on each other: parseAllDigits passes extractDigits' output to parseIntOrZero,
 * which reads leadingDigits, which is leadingDigitsFrom at zero. getBaseName chains getFileName
 * into removeExtension.
 */
package org.renvaren.app.lib.common.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	public static int compareVersions(String version1, String version2, Pattern pattern) {
		int compareResult = 0;

		if (pattern == null) {
			// Up to three dot-separated digit runs; an empty group counts as 0. This pattern can
			// match an empty string, so find always succeeds at index 0: "v2.3" compares as 0.0.0.
			pattern = Pattern.compile("([0-9]*)[.]?([0-9]*)[.]?([0-9]*)", 0);
		}

		Matcher matcherVersion1 = pattern.matcher(version1);
		Matcher matcherVersion2 = pattern.matcher(version2);
		// With a custom pattern, no match in either string leaves the result 0, and the pattern
		// needs at least three groups. "1.10" against "1.9" gives minor 10 > 9, so 1.
		if (matcherVersion1.find() && matcherVersion2.find()) {
			int major1 = (isNotBlank(matcherVersion1.group(1)) ? Integer.parseInt(matcherVersion1.group(1)) : 0);
			int minor1 = (isNotBlank(matcherVersion1.group(2)) ? Integer.parseInt(matcherVersion1.group(2)) : 0);
			int subminor1 = (isNotBlank(matcherVersion1.group(3)) ? Integer.parseInt(matcherVersion1.group(3)) : 0);

			int major2 = (isNotBlank(matcherVersion2.group(1)) ? Integer.parseInt(matcherVersion2.group(1)) : 0);
			int minor2 = (isNotBlank(matcherVersion2.group(2)) ? Integer.parseInt(matcherVersion2.group(2)) : 0);
			int subminor2 = (isNotBlank(matcherVersion2.group(3)) ? Integer.parseInt(matcherVersion2.group(3)) : 0);

			if (major1 > major2) {
				compareResult = 1;
			}
			else if (major1 < major2) {
				compareResult = -1;
			}
			else if (minor1 > minor2) {
				compareResult = 1;
			}
			else if (minor1 < minor2) {
				compareResult = -1;
			}
			else if (subminor1 > subminor2) {
				compareResult = 1;
			}
			else if (subminor1 < subminor2) {
				compareResult = -1;
			}
		}

		return compareResult;
	}

	public static String extractDigits(CharSequence input) {
		StringBuilder sb = new StringBuilder(input.length());
		for (int i = 0; i < input.length(); i++) {
			char inputChar = input.charAt(i);
			// The bounds '/' and ':' enclose exactly ASCII '0' to '9', so "a1-2b3" yields "123".
			if ((inputChar > '/') && (inputChar < ':')) {
				sb.append(inputChar);
			}
		}

		return sb.toString();
	}

	// this is similar to leadingDigits, but starts at a position in a character sequence
	public static String leadingDigitsFrom(CharSequence input, int i) {
		if (input != null) {
			int maxCount = 0;

			// Counts the unbroken digit run starting at i; ("ab123c", 2) gives "123", and a start
			// at or past the end gives "".
			for (int j = i; j < input.length(); j++) {
				char inputChar = input.charAt(j);

				if ((inputChar > '/') && (inputChar < ':')) {
					maxCount++;
				}
				else {
					break;
				}
			}

			if (maxCount > 0) {
				return (String)input.subSequence(i, i + maxCount);
			}
		}

		return "";
	}

	public static String truncate(String input, int length) {
		return (input.length() > length ? input.substring(0, length) : input);
	}

	public static List<String> splitOn(String input, char delimiter) {
		List<String> paragraphs = new ArrayList<String>();
		
		if ((input != null) && (input.length() > 0)) {
			int p = 0;
			int i = input.indexOf(delimiter);
			// Each delimiter closes a piece, so "a,,b," gives [a, "", b]: empty pieces between
			// delimiters are kept, but a delimiter at the end adds none.
			while (i >= 0) {
				paragraphs.add(input.substring(p, i));
				p = i + 1;

				if (p >= input.length()) {
					break;
				}

				i = input.indexOf(delimiter, p);
			}

			if (p < input.length()) {
				paragraphs.add(input.substring(p));
			}
		}

		return paragraphs;
	}

	public static boolean isNotBlank(String str) {
		// trim drops every character up to U+0020, so tabs and newlines alone also count as blank.
		return (str != null) && (str.length() > 0) && (str.trim().length() > 0);
	}

	public static int parseAllDigits(CharSequence input) {
		// Joins digits from anywhere in the text: "12-34" gives 1234.
		String digits = StringUtils.extractDigits(input);
		return parseIntOrZero(digits);
	}

	// this returns the last count characters in the input string
	public static String takeLast(String input, int count) {
		return (count < input.length() ? input.substring(input.length() - count) : input);
	}

	public static boolean isBlank(String str) {
		return !StringUtils.isNotBlank(str);
	}

	// this parses the string for the digts at the beginning and returns
	// them. it may return the empty string.
	public static String leadingDigits(CharSequence input) {
		return leadingDigitsFrom(input, 0);
	}

	public static String stripTags(String text) {
		// The lazy .*? stops at the first '>', so "a<b>c</b>" gives "ac"; a tag spanning a line
		// break stays, since '.' skips line terminators.
		return text.replaceAll("\\<.*?>", "");
	}

	// insert zeroes on the left to make the length at least lengthNeeded
	public static String padLeft(String text, int lengthNeeded) {
		while (text.length() < lengthNeeded) {
			text = "0" + text;
		}

		return text;
	}

	public static int parseIntOrZero(CharSequence input) {
		int value = 0;

		// Get the string of digits, then convert the first run of digits to a value
		String digits = leadingDigits(input);
		if (StringUtils.isNotBlank(digits)) {
			try {
				value = Integer.parseInt(digits); 
			} catch (NumberFormatException e) {
				// more digits than an int holds: zero
			}
		}

		return value;
	}

	// this always returns false for blank string
	public static boolean isNumeric(String str) {
		boolean isNumeric = false;

		if (StringUtils.isNotBlank(str)) {
			char[] chars = str.toCharArray();
			for (char ch : chars) {
				// Character.isDigit also accepts non-ASCII digits, while a sign or space makes the
				// result false.
				if (Character.isDigit(ch) == false) {
					return isNumeric;
				}
			}

			isNumeric = true; 
		}
		return isNumeric;
	}

	public static List<String> splitLines(String s) {
		// This split works whether the lines break at line feed on Linux/Mac
		// or carriage return/line feed on Windows.
        return Arrays.asList(s.split("\\r?\\n|\\r"));
	}

	public static String removeExtension(String path) {
		int i = path.lastIndexOf('.');
		int p = path.lastIndexOf(File.separator);

		// The dot must come after the last separator: with '/' as separator, "dir.x/file" stays
		// whole, and ".bashrc" becomes "" since 0 > -1.
		if (i > p) {
			return path.substring(0, i);
		}

		return path;
	}

	public static String getFileName(String path) {
		String fileName = "";

		if (isNotBlank(path)) {
			fileName = path.replace("\\", "/");

			if (fileName.contains("/")) {
				int i = fileName.lastIndexOf('/');
				fileName = fileName.substring(i + 1);
			}
		}

		return fileName;
	}

	public static String getBaseName(String path) {
		return removeExtension(getFileName(path));
	}

	public static String getExtension(String path) {
		String ext = "";

		if (isNotBlank(path)) {
			int i = path.lastIndexOf('.');
			// Unlike removeExtension, both slash kinds end the name here, whatever the platform.
			int p = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));

			if (i > p) {
				ext = path.substring(i + 1);
			}
		}

		return ext;
	}

	// trim repeated spaces into single spaces
	public static String collapseSpaces(String text) {
		// Without a double space the same string comes back; only ' ' is collapsed, not tabs.
		if (text.indexOf("  ") >= 0) {
			StringBuilder sb = new StringBuilder(text.length());

			boolean isPrevSpace = false;
			for (int i = 0; i < text.length(); i++) {
				char ch = text.charAt(i);

				if (ch == ' ') {
					if (isPrevSpace == false) {
						sb.append(ch);
						isPrevSpace = true;
					}
				}
				else {
					sb.append(ch);
					isPrevSpace = false;
				}
			}

			text = sb.toString();
		}

		return text;
	}
}
