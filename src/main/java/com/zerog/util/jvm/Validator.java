/*
 * Checks that a Java VM runs and is at least the minimum version the criteria give.
 */
package com.zerog.util.jvm;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {
  private static final Pattern VERSION = Pattern.compile("version \"([^\"]+)\"");

  /**
   * Runs "path -version" for at most ten seconds. True when it exits with 0 and prints a version
   * at least the minimum version given by the criteria, such as "1.8".
   */
  public boolean validateVM(String path, String criteria) {
    try {
      Process process = new ProcessBuilder(path, "-version").redirectErrorStream(true).start();
      if (!process.waitFor(10, TimeUnit.SECONDS)) {
        process.destroyForcibly();
        return false;
      }
      String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      Matcher version = VERSION.matcher(output);
      return (process.exitValue() == 0) && version.find()
          && (compareVersions(version.group(1), criteria) >= 0);
    } catch (IOException | InterruptedException exception) {
      return false;
    }
  }

  /**
   * Compares number by number, so that 1.8.0_392 &lt; 11 &lt; 17.0.2; a missing number counts as 0.
   */
  private static int compareVersions(String version, String minimum) {
    String[] numbers = version.split("\\D+");
    String[] minimumNumbers = minimum.split("\\D+");
    for (int index = 0; index < Math.max(numbers.length, minimumNumbers.length); index++) {
      int difference = Long.compare(number(numbers, index), number(minimumNumbers, index));
      if (difference != 0) {
        return difference;
      }
    }
    return 0;
  }

  private static long number(String[] numbers, int index) {
    return (index < numbers.length) && !numbers[index].isEmpty() ? Long.parseLong(numbers[index]) : 0;
  }
}
