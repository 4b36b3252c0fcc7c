import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step: unpacks the AARs that Maven copied (their classes onto the class path), then runs
 * Debian's aapt over the app's resources and the AARs' resources, writing R and the resource apk
 * that Robolectric loads.
 * Arguments: project dir, build dir, framework-res.apk.
 */
public class AarPrep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), build = Paths.get(args[1]);
        Path aars = build.resolve("aars");
        List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>();
        // Names seen so far; an AAR present in both scopes is handled only as main, so its classes
        // go to classes and its resources are included.
        Set<String> mainNames = new HashSet<>();
        for (String scope : new String[] {"main", "test"}) {
            File[] files = aars.resolve(scope).toFile().listFiles();
            // listFiles gives null when the scope directory is missing, and that scope is skipped.
            if (files == null) continue;
            // Sorting fixes the order of the -S directories and extra packages, whatever order the
            // file system lists.
            Arrays.sort(files);
            for (File aar : files) {
                if (scope.equals("test") && mainNames.contains(aar.getName())) continue;
                mainNames.add(aar.getName());
                Path dir = aars.resolve("x").resolve(aar.getName());
                // An existing extraction directory is reused rather than unpacked again.
                if (!Files.isDirectory(dir)) unzip(aar.toPath(), dir);
                Path classes = build.resolve(scope.equals("main") ? "classes" : "test-classes");
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (DirectoryStream<Path> libs = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                        libs.forEach(jars::add);
                    }
                }
                // Jars are unpacked into one shared directory, so a same-named class from a later
                // jar overwrites an earlier one.
                for (Path jar : jars) unzip(jar, classes);
                // Test-scope AARs contribute classes only, never resources or R packages.
                if (!scope.equals("main")) continue;
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) resDirs.add(res.toString());
                Path rTxt = dir.resolve("R.txt");
                // A non-empty R.txt means the library needs an R class in its own package, read
                // from the manifest's package attribute; readString throws if AndroidManifest.xml
                // is missing.
                if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    if (m.find()) packages.add(m.group(1));
                }
            }
        }
        Path gen = build.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        // -f overwrites existing output, -m writes R under package directories, -I adds the
        // framework apk, and --auto-add-overlay lets later -S directories add resources the app
        // lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", gen.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", args[2], "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // Packages are joined with ':' and each gets its own R class carrying the same ids.
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        cmd.add("-F");
        cmd.add(build.resolve("resources.ap_").toString());
        // inheritIO shows aapt's output; a non-zero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // Entries that normalise outside the target are skipped; directory entries are
                // skipped too, since parent directories are created on demand.
                if (e.isDirectory() || !out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                byte[] data = in.readAllBytes();
                // Debian's aapt 1 does not know aapt2's <id name="x"/> in values.
                if (out.toString().matches(".*/res/values[^/]*/[^/]+\\.xml")) {
                    data = new String(data, "UTF-8").replace("<id name=", "<item type=\"id\" name=").getBytes("UTF-8");
                }
                Files.write(out, data);
            }
        }
    }
}
