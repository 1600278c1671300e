/*
 * Prepares Android resources for the tests in one pass. main reads the AAR files under the build
 * folder's aars/main and aars/test and hands each one to unpack. unpack expands the jars through
 * unjar and, for main AARs only, writes resource files into aar-res, passing XML through forAapt1.
 * main then runs a single aapt package command over the project's res and every unpacked res
 * folder, which writes R sources and an APK. Last, it writes a properties file into test-classes
 * that names the manifest and that APK.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied, puts their classes
 * on the class path, compiles the app's and the libraries' resources with Debian's aapt (v1) into R classes and an
 * APK, and tells Robolectric where they are.
 * Arguments: the project folder and its build folder.
 */
public class AndroidResources {

    /**
     * Passed to aapt with -I so that references to android: resources resolve. The path is
     * absolute and fixed, so the build needs that file at exactly this place.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** The project carries its own androidx.cardview.R (src/main/java), so aapt must not write one. */
    static final Set<String> OWN_R = Set.of("androidx.cardview");

    /**
     * args[0] is the project folder and args[1] the build folder. Both are made absolute, so the
     * paths handed to aapt and written to the properties file do not depend on the working
     * directory.
     */
    public static void main(String[] args) throws Exception {
        Path project = Path.of(args[0]).toAbsolutePath();
        Path target = Path.of(args[1]).toAbsolutePath();
        Path aars = target.resolve("aars");
        Path libRes = target.resolve("aar-res");
        // unpack only adds or replaces files, so resources left by an earlier run would otherwise
        // stay mixed in.
        deleteTree(libRes);
        List<String> resDirs = new ArrayList<>();
        // A TreeSet keeps the packages sorted and without repeats, so the --extra-packages value
        // is the same from run to run.
        Set<String> packages = new TreeSet<>();
        // File names of the main AARs; an AAR with the same name in the test set is skipped below.
        Set<String> mainNames = new TreeSet<>();
        for (Path aar : list(aars.resolve("main"))) {
            mainNames.add(aar.getFileName().toString());
            // Classes go to target/classes and resources to aar-res/<aar file name>/res.
            String pkg = unpack(aar, target.resolve("classes"), libRes);
            Path res = libRes.resolve(aar.getFileName().toString()).resolve("res");
            // Only an AAR that carried at least one res/ file gets a folder here and adds a -S.
            if (Files.isDirectory(res)) {
                resDirs.add(res.toString());
            }
            // unpack answers null when the manifest has no package attribute or R.txt is missing
            // or empty; such libraries, like those in OWN_R, get no R class.
            if (pkg != null && !OWN_R.contains(pkg)) {
                packages.add(pkg);
            }
        }
        // Test-only AARs give classes to test-classes and no resources, because resRoot is null.
        for (Path aar : list(aars.resolve("test"))) {
            if (!mainNames.contains(aar.getFileName().toString())) {
                unpack(aar, target.resolve("test-classes"), null);
            }
        }
        // A later run without fresh copies finds no aars folders; list then answers empty lists
        // and no library res is rebuilt.
        deleteTree(aars);

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        Path apk = target.resolve("app-resources.apk");
        // -f overwrites an existing APK, -m makes package folders under the -J folder, and
        // --auto-add-overlay lets the later -S folders add resources that the app's res lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", project.resolve("src/main/res").toString()));
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        // -I links against the framework APK, -J receives the R.java files and -F names the
        // resource APK.
        cmd.addAll(List.of("-I", FRAMEWORK, "-J", rDir.toString(), "-F", apk.toString()));
        // aapt writes one more R class for each listed package; for example, packages a.b and c.d
        // are passed as "a.b:c.d".
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit ends the JVM with status 1, so no properties file is written for a
        // failed aapt run.
        if (aapt.waitFor() != 0) {
            System.exit(1);
        }

        // The file sits in test-classes, so it is on the test class path; its keys give the
        // manifest, the APK built above and the app package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.zensaren.marketplaceretail\n");
    }

    /** Unpacks one AAR: its jars into classes, its res (made readable for aapt v1) into resRoot; answers its package. */
    static String unpack(Path aar, Path classes, Path resRoot) throws IOException {
        // Entries come in any order, so pkg and hasR are only combined after the whole AAR has
        // been read.
        String pkg = null;
        boolean hasR = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : zip.stream().toList()) {
                String name = e.getName();
                if (e.isDirectory()) {
                    continue;
                }
                // classes.jar and every jar under libs/ are expanded into the same folder, so a
                // later jar overwrites equal paths.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unjar(zip.getInputStream(e), classes);
                } else if (resRoot != null && name.startsWith("res/")) {
                    Path out = resRoot.resolve(aar.getFileName().toString()).resolve(name);
                    Files.createDirectories(out.getParent());
                    // "res/values" also matches qualified folders, so res/values-v21/styles.xml
                    // gets the values rules too.
                    if (name.endsWith(".xml")) {
                        String xml = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Files.writeString(out, forAapt1(xml, name.startsWith("res/values")));
                    } else {
                        Files.copy(zip.getInputStream(e), out, StandardCopyOption.REPLACE_EXISTING);
                    }
                } else if (name.equals("AndroidManifest.xml")) {
                    String xml = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(xml);
                    pkg = m.find() ? m.group(1) : null;
                } else if (name.equals("R.txt")) {
                    // getSize is -1 when the size is unknown, and that also counts as present;
                    // only a zero-length R.txt clears hasR.
                    hasR = e.getSize() != 0;
                }
            }
        }
        return hasR ? pkg : null;
    }

    /** Library res are written for aapt2; these are the three forms aapt v1 refuses. */
    static String forAapt1(String xml, boolean values) {
        // For example, <id name="x"/> becomes <item type="id" name="x"/>, and <attr
        // name="android:textColor" format="color"/> loses its format attribute.
        if (values) {
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            // Covers format written before name: <attr format="color" name="android:x"/> gives
            // <attr name="android:x"/>.
            xml = xml.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            return xml;
        }
        // Non-values XML such as layouts: each "@id/ becomes "@+id/, so the reference itself
        // creates the id.
        return xml.replaceAll("\"@id/", "\"@+id/");
    }

    /**
     * Each file entry is written under dir at its entry path, and META-INF entries are skipped.
     */
    static void unjar(InputStream in, Path dir) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                Path out = dir.resolve(e.getName());
                Files.createDirectories(out.getParent());
                // Files.copy reads only up to the end of the current entry, and REPLACE_EXISTING
                // lets later jars win.
                Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * A missing folder is not an error here; sorting the .aar names gives a fixed order.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                // Reverse order puts children before their parents, so each folder is already
                // empty when it is deleted.
                for (Path p : s.sorted(Comparator.reverseOrder()).toList()) {
                    Files.delete(p);
                }
            }
        }
    }
}
