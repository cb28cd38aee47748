/*
 * A build helper with two modes, picked by the first argument. The unpack mode lists the .aar
 * files in two folders and merges their class jars into a main jar and a test-only jar. It also
 * extracts each library's resources and writes res-dirs.txt and r-packages.txt to the output
 * folder. The aapt mode reads those two files from its first path, so unpack must run first with
 * that folder as its output. It then builds one aapt package command, saves it beside the APK and
 * runs it.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run as a single-file program (java AarTool.java ...).
 *
 * unpack AARS TEST_AARS OUT: merges the classes of the AARs in AARS into OUT/android-libs.jar and those only in
 *   TEST_AARS into OUT/android-test-libs.jar, extracts each res/ to OUT/res/NAME/res (rewriting aapt2-only
 *   {@code <id name=..>} to {@code <item type="id" ..>}), and lists res folders and R packages.
 * aapt LIBS MANIFEST RES ASSETS RGEN APK FRAMEWORK [PACKAGE...]: runs Debian's aapt v1 over the app's res and the
 *   AARs' res, writing R.java for the app, every AAR package and each extra PACKAGE.
 */
public class AarTool {
  public static void main(String[] args) throws Exception {
    // Any first argument other than unpack runs the aapt mode.
    if (args[0].equals("unpack")) unpack(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]));
    else aapt(args);
  }

  static void unpack(Path aars, Path testAars, Path out) throws IOException {
    // An AAR whose file name is in both folders goes only into the main jar.
    Set<String> main = list(aars).stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
    List<Path> testOnly = list(testAars).stream()
        .filter(p -> !main.contains(p.getFileName().toString())).collect(Collectors.toList());
    Files.createDirectories(out);
    List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>();
    mergeJars(list(aars), out.resolve("android-libs.jar"), out, resDirs, packages);
    // The null lists make mergeJars skip the test AARs' resources and packages.
    mergeJars(testOnly, out.resolve("android-test-libs.jar"), out, null, null);
    Files.write(out.resolve("res-dirs.txt"), resDirs);
    Files.write(out.resolve("r-packages.txt"), packages);
  }

  static List<Path> list(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return new ArrayList<>();
    try (Stream<Path> s = Files.list(dir)) {
      // The list is sorted, so the merge order stays the same between runs, and with it which copy
      // of a duplicate class is kept.
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  static void mergeJars(List<Path> aarFiles, Path jar, Path out, List<String> resDirs, List<String> packages)
      throws IOException {
    // This set is shared by all AARs of one jar, so the first entry of a given name wins.
    Set<String> seen = new HashSet<>();
    try (ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(jar))) {
      for (Path aar : aarFiles) {
        // For example, core.aar's res/values/values.xml lands at
        // OUT/res/core/res/values/values.xml.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        boolean hasRes = false;
        String manifestPackage = null, rTxt = "";
        try (ZipFile zf = new ZipFile(aar.toFile())) {
          for (ZipEntry e : Collections.list(zf.entries())) {
            String n = e.getName();
            if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
              copyJar(zf.getInputStream(e), zos, seen);
            } else if (resDirs != null && n.startsWith("res/") && !e.isDirectory()) {
              hasRes = true;
              Path target = out.resolve("res").resolve(name).resolve(n);
              Files.createDirectories(target.getParent());
              byte[] data = zf.getInputStream(e).readAllBytes();
              if (n.startsWith("res/values") && n.endsWith(".xml")) {
                data = new String(data, StandardCharsets.UTF_8)
                    .replaceAll("<id name=", "<item type=\"id\" name=").getBytes(StandardCharsets.UTF_8);
              }
              Files.write(target, data);
            } else if (n.equals("AndroidManifest.xml")) {
              Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                  .matcher(new String(zf.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
              if (m.find()) manifestPackage = m.group(1);
            } else if (n.equals("R.txt")) {
              rTxt = new String(zf.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8).trim();
            }
          }
        }
        if (resDirs != null && hasRes) resDirs.add(out.resolve("res").resolve(name).resolve("res").toString());
        // A package is listed only when the AAR has both a manifest package and a non-empty R.txt.
        if (packages != null && manifestPackage != null && !rTxt.isEmpty()) packages.add(manifestPackage);
      }
    }
  }

  static void copyJar(InputStream in, ZipOutputStream zos, Set<String> seen) throws IOException {
    ZipInputStream zis = new ZipInputStream(in);
    for (ZipEntry e; (e = zis.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || !seen.add(n)) continue;
      // META-INF entries are dropped, except Kotlin module files and ServiceLoader registrations
      // under META-INF/services.
      if (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module") && !n.startsWith("META-INF/services/")) continue;
      zos.putNextEntry(new ZipEntry(n));
      zis.transferTo(zos);
      zos.closeEntry();
    }
  }

  static void aapt(String[] a) throws Exception {
    Path libs = Paths.get(a[1]);
    // The arguments go by position: 1 the unpack folder, 2 the manifest, 3 the app res, 4 the
    // assets, 5 the R.java output (-J), 6 the APK (-F), 7 the framework jar (-I), and 8 onwards
    // the extra packages. The app's res comes first among the -S folders, and --auto-add-overlay
    // lets the AAR folders add resources it lacks.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", a[2], "-I", a[7], "-J", a[5], "-F", a[6], "-S", a[3]));
    for (String dir : Files.readAllLines(libs.resolve("res-dirs.txt"))) {
      if (!dir.isBlank()) { cmd.add("-S"); cmd.add(dir); }
    }
    if (Files.isDirectory(Paths.get(a[4]))) { cmd.add("-A"); cmd.add(a[4]); }
    List<String> packages = new ArrayList<>(Files.readAllLines(libs.resolve("r-packages.txt")));
    packages.addAll(Arrays.asList(a).subList(8, a.length));
    packages.removeIf(String::isBlank);
    // aapt takes the packages as one colon-joined list, such as a.b:c.d, and writes an R.java for
    // each.
    if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
    Files.createDirectories(Paths.get(a[5]));
    Files.write(Paths.get(a[6] + ".cmdline"), List.of(String.join(" ", cmd)));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    // If aapt fails, the program ends with this exception instead of returning normally.
    if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);
  }
}
