/*
 * The version rule of Validator, on fake VMs that print a version.
 */
package com.zerog.util.jvm;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ValidatorTest {
  @TempDir
  Path dir;

  /**
   * Needs a POSIX shell at /bin/sh, because each script starts with a shebang line.
   */
  private String vm(String script) throws IOException {
    Path file = this.dir.resolve("java");
    Files.writeString(file, script);
    file.toFile().setExecutable(true);
    return file.toString();
  }

  @Test
  void versionAtTheMinimumIsValid() throws IOException {
    assertTrue(new Validator().validateVM(vm("#!/bin/sh\necho 'java version \"1.8.0_392\"'\n"), "1.8"));
  }

  @Test
  void versionsCompareNumberByNumber() throws IOException {
    // The test expects false because 9 is less than 11 when compared as numbers, even though the
    // string "9" sorts after "11".
    assertFalse(new Validator().validateVM(vm("#!/bin/sh\necho 'openjdk version \"9.0.4\"'\n"), "11"));
  }

  @Test
  void fileThatDoesNotRunIsInvalid() throws IOException {
    // The file holds a qualifying version but is neither marked executable nor given a shebang, so
    // the test expects false.
    Path text = Files.writeString(this.dir.resolve("notes"), "java version \"17\"");
    assertFalse(new Validator().validateVM(text.toString(), "1.8"));
  }
}
