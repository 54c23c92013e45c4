/*
 * Accepts files whose name starts with the given prefix, case-sensitively; the folder argument is
 * ignored.
 */
package app.storage;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFileFilter implements FilenameFilter {
  public final String prefix;

  public PrefixFileFilter(String prefix) {
    this.prefix = prefix;
  }

  @Override
  public boolean accept(File folder, String name) {
    return name.startsWith(prefix);
  }
}
