// Build step run by the pom (generate-sources) with the JDK's single-file launcher:
// unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes where
// javac and surefire see them, runs Debian's aapt over the app's and the libraries' resources to
// make R, and writes Robolectric's test_config.properties for this clone's paths.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Unpacking comes first because aapt needs each library's res directory and package. Both
 * arguments are made absolute, so the paths given to aapt and written to the properties file do
 * not depend on the working directory.
 */
public class Resources {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = Paths.get(args[1]).toAbsolutePath();
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        List<String> resDirs = new ArrayList<>();
        // A TreeSet keeps the library packages sorted and drops duplicates, so two AARs that share
        // a package add it to --extra-packages only once.
        Set<String> packages = new TreeSet<>();
        File[] aars = target.resolve("aars").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting by file name makes the unpack order the same on every run, and with it the order
        // of the -S directories and of classes overwritten in target/classes.
        Arrays.sort(aars);
        for (File aar : aars) {
            Path out = target.resolve("aar").resolve(aar.getName().replace(".aar", ""));
            unzip(aar.toPath(), out, null);
            // Library classes go straight into target/classes. META-INF/ entries are skipped, and
            // a later jar overwrites a class of the same name from an earlier one.
            for (File jar : jars(out)) unzip(jar.toPath(), classes, "META-INF/");
            Path res = out.resolve("res");
            // Only AARs with a non-empty res directory count. For each of them, the first package
            // attribute in its manifest is collected, so aapt also writes an R class in that
            // package.
            if (Files.isDirectory(res) && res.toFile().list().length > 0) {
                resDirs.add(res.toString());
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(new String(Files.readAllBytes(out.resolve("AndroidManifest.xml")), "UTF-8"));
                if (m.find()) packages.add(m.group(1));
            }
        }
        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString());
        }
        // Packages are joined with colons, so a.b and c.d give a.b:c.d. -J receives the R sources,
        // --output-text-symbols writes R.txt into target, and -F writes the packaged resources
        // that the properties file points to.
        cmd.addAll(Arrays.asList("--extra-packages", String.join(":", packages), "-J", gen.toString(),
                "--output-text-symbols", target.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit from aapt stops the step before the properties file is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_resource_apk=" + apk,
                "android_custom_package=kg.sunrise.salamat"));
    }

    static List<File> jars(Path dir) {
        List<File> list = new ArrayList<>();
        File classesJar = dir.resolve("classes.jar").toFile();
        if (classesJar.exists()) list.add(classesJar);
        File[] libs = dir.resolve("libs").toFile().listFiles((d, n) -> n.endsWith(".jar"));
        if (libs != null) list.addAll(Arrays.asList(libs));
        return list;
    }

    static void unzip(Path zip, Path out, String skip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (skip != null && e.getName().startsWith(skip)) continue;
                Path f = out.resolve(e.getName()).normalize();
                // An entry whose normalized path falls outside out, such as ../x, is dropped.
                if (!f.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
