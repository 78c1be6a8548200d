// Run by exec-maven-plugin as `java tools/AndroidRes.java <basedir> <buildDir> <appPackage> <framework-res.apk> [pkg,pkg]`
// (the optional last argument: further packages whose code imports the app's R under their own name)
// (JDK single-file source launcher: no compile step, same on x86 and Arm, needs only the JDK and aapt).
//  1. unzips every AAR copied by dependency:copy-dependencies (target/aar-files/{main,test})
//  2. expands each AAR's classes.jar + libs/*.jar into target/classes (main) or target/test-classes (test)
//  3. rewrites AAR resources that aapt 1 / the API-29 framework cannot take (see fixValues/fixXml)
//  4. runs aapt: R.java for the app + every library package with resources, resources.ap_
//  5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

/**
 * State is kept in static fields that main fills in a fixed order. loadFrameworkNames fills fw,
 * and collectMacros fills macros, before any copyFixed call, because the rewrites read both. Each
 * copyFixed call adds to syntheticAttrs, so the file that defines those attrs is written only
 * after the last copy.
 */
public class AndroidRes {
    static final String PLACEHOLDER_COLOR = "#FF808080";
    /**
     * Format given to every synthetic attr so that aapt accepts a value of any kind for it in a
     * style.
     */
    static final String ANY_FORMAT = "reference|string|integer|float|boolean|color|dimension|fraction";
    /**
     * Set once by main and made absolute, so the paths written to the Robolectric properties are
     * absolute too.
     */
    static Path base, target;
    static String appPackage;
    static Path frameworkApk;
    static Set<String> fw = new HashSet<>();              // "attr/foo", "color/bar", ... known to the API-29 framework
    /**
     * Macro name mapped to its trimmed body, gathered from every library before any file is
     * rewritten. A name defined twice keeps the body read last.
     */
    static Map<String, String> macros = new LinkedHashMap<>();
    /**
     * A TreeSet, so the synthetic values file lists each name once, in sorted order.
     */
    static Set<String> syntheticAttrs = new TreeSet<>();   // android_X attrs we must define once

    /**
     * scope is "main" or "test", dir is the unzipped AAR, pkg comes from its manifest, and hasRes
     * is true only if res holds at least one regular file.
     */
    record Lib(String scope, Path dir, String pkg, boolean hasRes) {}

    public static void main(String[] a) throws Exception {
        base = Paths.get(a[0]).toAbsolutePath();
        target = Paths.get(a[1]).toAbsolutePath();
        appPackage = a[2];
        frameworkApk = Paths.get(a[3]);
        // If the fifth argument is exactly "aapt-extra-packages", aapt writes the library R
        // classes itself. Otherwise that argument is a comma list of aliases, for example
        // "a.b,c.d" gives two.
        boolean aaptExtraPackages = a.length > 4 && a[4].equals("aapt-extra-packages");
        List<String> appAliases = a.length > 4 && !aaptExtraPackages ? List.of(a[4].split(",")) : List.of();
        if (!Files.isRegularFile(frameworkApk))
            die(frameworkApk + " missing: apt-get install aapt android-framework-res");
        long t0 = System.currentTimeMillis();

        List<Lib> libs = new ArrayList<>();
        // AAR paths are sorted within each scope, and main comes before test. This keeps the -S
        // order and the order in which library R classes are written the same from run to run.
        for (String scope : List.of("main", "test")) {
            Path files = target.resolve("aar-files").resolve(scope);
            if (!Files.isDirectory(files)) continue;
            List<Path> aars;
            try (Stream<Path> s = Files.walk(files)) {
                aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            }
            Path classesOut = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            for (Path aar : aars) {
                // For example, aar-files/main/x/lib-1.0.aar unzips to target/aar/main/x/lib-1.0.
                String rel = files.relativize(aar).toString().replaceAll("\\.aar$", "");
                Path dir = target.resolve("aar").resolve(scope).resolve(rel);
                // With a null prefix, unzip uses a stamp file, so an AAR that has not changed
                // since its last extraction is skipped.
                unzip(aar, dir, null);
                String id = dir.getFileName().toString();
                // Jars are unzipped without a stamp, so their classes are copied again on every
                // run. A later jar overwrites a class file of the same name.
                for (Path jar : jarsOf(dir)) unzip(jar, classesOut, id);
                libs.add(new Lib(scope, dir, manifestPackage(dir.resolve("AndroidManifest.xml")), hasFiles(dir.resolve("res"))));
            }
        }

        long tUnzip = System.currentTimeMillis() - t0;
        loadFrameworkNames();
        // pass 1: macros (aapt2-only <macro>) from every library
        for (Lib l : libs) if (l.hasRes) collectMacros(l.dir.resolve("res"));
        // pass 2: rewritten copies of every library res dir
        Path fixedRoot = target.resolve("aar-res");
        // The whole rewritten tree is rebuilt each run, so res from an AAR that is no longer a
        // dependency drops out.
        deleteTree(fixedRoot);
        List<String> resArgs = new ArrayList<>();
        Path appRes = fixedRoot.resolve("_app/res");                 // the app's own res goes through the same fixes
        // src/main/res must exist, because Files.walk in copyFixed throws NoSuchFileException on a
        // missing folder.
        copyFixed(base.resolve("src/main/res"), appRes);
        // aapt 1 gives precedence to the first -S folder that defines a resource. The order app,
        // synthetic, libraries therefore lets the app override its libraries.
        resArgs.add("-S"); resArgs.add(appRes.toString());
        Path synth = fixedRoot.resolve("_synthetic/res");
        // Sorted packages of the libraries that have res, without the app's own package. They feed
        // --extra-packages and the count in the summary line.
        Set<String> extra = new TreeSet<>();
        List<Path> fixedDirs = new ArrayList<>();
        for (Lib l : libs) {
            if (!l.hasRes) continue;
            Path out = fixedRoot.resolve(l.scope + "_" + l.dir.getFileName()).resolve("res");
            copyFixed(l.dir.resolve("res"), out);
            fixedDirs.add(out);
            if (!l.pkg.equals(appPackage)) extra.add(l.pkg);
        }
        Files.createDirectories(synth.resolve("values"));
        StringBuilder sv = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Every synthetic attr gets the format ANY_FORMAT. With no synthetic attrs, the file is
        // still written, holding an empty resources element.
        for (String n : syntheticAttrs) sv.append("    <attr name=\"").append(n).append("\" format=\"").append(ANY_FORMAT).append("\"/>\n");
        Files.writeString(synth.resolve("values/synthetic_attrs.xml"), sv.append("</resources>\n"));
        resArgs.add("-S"); resArgs.add(synth.toString());
        for (Path d : fixedDirs) { resArgs.add("-S"); resArgs.add(d.toString()); }

        long tFix = System.currentTimeMillis() - t0 - tUnzip;
        // aapt
        Path gen = target.resolve("generated-sources/aapt");
        // Cleared so that an R.java left from a library that was dropped is not compiled.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.ap_");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors",
                "-M", manifest.toString(), "-I", frameworkApk.toString(),
                "-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", target.toString()));
        cmd.addAll(resArgs);
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        if (aaptExtraPackages && !extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // stderr is merged into stdout and all of it is read before waitFor, so aapt cannot block
        // on a full pipe. The output is printed only if aapt fails.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) { System.err.println(outText); die("aapt failed (" + rc + "), command in " + target.resolve("aapt-command.txt")); }
        long tAapt = System.currentTimeMillis() - t0 - tUnzip - tFix;
        int skipped = 0;
        if (!aaptExtraPackages) {
            // AGP-style library R classes: each library's own R.txt symbols, with the app's final ids
            Map<String, String> ids = new HashMap<>();
            // An R.txt line splits into Java type, resource type, name and value. For example,
            // "int string app_name 0x7f0b0001" maps the key "string app_name" to "int 0x7f0b0001".
            // A styleable line keeps its whole "{ ... }" as the value.
            for (String line : Files.readAllLines(target.resolve("R.txt"))) {
                String[] f = line.split(" ", 4);
                ids.put(f[1] + " " + f[2], f[0] + " " + f[3]);
            }
            // Starting the set with the app's package means that a library sharing it, or a second
            // library with an already written package, gets no R of its own. The first library in
            // list order wins.
            Set<String> done = new HashSet<>(Set.of(appPackage));
            for (Lib l : libs) {
                Path rtxt = l.dir.resolve("R.txt");
                if (!Files.isRegularFile(rtxt) || Files.size(rtxt) == 0 || !done.add(l.pkg)) continue;
                skipped += writeLibraryR(l.pkg, Files.readAllLines(rtxt), ids, gen);
            }
        }
        // the app's R under the other package names its code imports, and BuildConfig
        String appR = Files.readString(gen.resolve(appPackage.replace('.', '/')).resolve("R.java"));
        for (String alias : appAliases) {
            Path out = gen.resolve(alias.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, appR.replace("package " + appPackage + ";", "package " + alias + ";"));
        }
        // Fixed values: DEBUG is always true and FormalEnv always false in this build.
        Files.writeString(gen.resolve(appPackage.replace('.', '/')).resolve("BuildConfig.java"),
                "package " + appPackage + ";\n\npublic final class BuildConfig {\n"
                + "  public static final boolean DEBUG = true;\n"
                + "  public static final String APPLICATION_ID = \"" + appPackage + "\";\n"
                + "  public static final boolean FormalEnv = false;\n}\n");
        // Robolectric build-system API (read by RobolectricTestRunner / DefaultManifestFactory)
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + appPackage + "\n");
        System.out.printf("[android-res] %d AARs, %d library R packages, %d macros inlined, %d synthetic attrs; unzip %d ms, res fixes %d ms, total %d ms%n",
                libs.size(), extra.size(), macros.size(), syntheticAttrs.size(), tUnzip, tFix, System.currentTimeMillis() - t0);
        System.out.printf("[android-res] aapt %d ms; library R symbols not found in app R.txt: %d%n", tAapt, skipped);
    }

    /**
     * Each symbol line of the library keeps its own name but takes the Java type and value of the
     * app's final id with the same type and name. For example, library "int attr colorPrimary
     * 0x7f040001" plus app "int attr colorPrimary 0x7f030045" gives "public static final int
     * colorPrimary = 0x7f030045;" in class attr. The method returns how many symbols had no match.
     */
    static int writeLibraryR(String pkg, List<String> symbols, Map<String, String> ids, Path gen) throws IOException {
        // A TreeMap, so the nested type classes come out in alphabetical order.
        Map<String, StringBuilder> byType = new TreeMap<>();
        int missing = 0;
        for (String line : symbols) {
            String[] f = line.split(" ", 4);
            // Skips blank lines and any line with fewer than four fields.
            if (f.length < 4) continue;
            String v = ids.get(f[1] + " " + f[2]);
            if (v == null) { missing++; continue; }                   // e.g. dropped by a rewrite
            String[] jv = v.split(" ", 2);
            byType.computeIfAbsent(f[1], k -> new StringBuilder())
                  .append("    public static final ").append(jv[0]).append(' ').append(f[2]).append(" = ").append(jv[1]).append(";\n");
        }
        StringBuilder sb = new StringBuilder("/* generated from the library's R.txt with the app's ids */\npackage ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
        for (Map.Entry<String, StringBuilder> e : byType.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n").append(e.getValue()).append("  }\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.append("}\n"));
        return missing;
    }

    // ---------------------------------------------------------------- unzip / classes
    static void unzip(Path zip, Path dest, String kotlinModulePrefix) throws IOException {
        Path stamp = kotlinModulePrefix == null ? dest.resolve(".unzipped") : null;
        // The AAR is skipped when the stamp is at least as new as the zip. The stamp is written
        // only after a complete extraction, so an interrupted run extracts again.
        if (stamp != null && Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(zip)) >= 0) return;
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                if (kotlinModulePrefix != null) {
                    if (name.equals("META-INF/MANIFEST.MF")) continue;
                    // keep every library's Kotlin module file even if two share a name
                    if (name.startsWith("META-INF/") && name.endsWith(".kotlin_module"))
                        name = "META-INF/" + kotlinModulePrefix + "__" + name.substring(9);
                }
                Path out = dest.resolve(name).normalize();
                // An entry whose normalized path leaves dest, for example one containing "../",
                // stops the run with an IOException.
                if (!out.startsWith(dest)) throw new IOException("bad entry " + name);
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        if (stamp != null) Files.writeString(stamp, "");
    }

    static List<Path> jarsOf(Path dir) throws IOException {
        List<Path> r = new ArrayList<>();
        if (Files.isRegularFile(dir.resolve("classes.jar"))) r.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs))
            try (Stream<Path> s = Files.list(libs)) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(r::add); }
        return r;
    }

    static String manifestPackage(Path m) throws IOException {
        // Takes the first package="..." in the raw manifest text. With none, the run exits.
        Matcher x = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
        if (!x.find()) die("no package in " + m);
        return x.group(1);
    }

    static boolean hasFiles(Path d) throws IOException {
        if (!Files.isDirectory(d)) return false;
        try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
    }

    // ---------------------------------------------------------------- framework names
    static void loadFrameworkNames() throws Exception {
        // The name list is cached in target and reused while that file exists, which saves an aapt
        // dump on later runs.
        Path cache = target.resolve("aapt-framework-names.txt");
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder("aapt", "dump", "resources", frameworkApk.toString()).redirectErrorStream(true).start();
            // For example, "spec resource 0x01010000 android:attr/theme: ..." gives "attr/theme".
            Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[^:]+):");
            Set<String> names = new TreeSet<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) { Matcher m = spec.matcher(line); if (m.find()) names.add(m.group(1)); }
            }
            // A failing aapt, or output with no matching lines, ends the run before an empty cache
            // file can be written.
            if (p.waitFor() != 0 || names.isEmpty()) die("aapt dump resources " + frameworkApk + " failed");
            Files.write(cache, names);
        }
        fw.addAll(Files.readAllLines(cache));
    }

    static boolean known(String type, String name) { return fw.contains(type + "/" + name); }

    // ---------------------------------------------------------------- resource rewriting
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res) throws IOException {
        for (Path f : valuesFiles(res)) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    /**
     * Keeps XML files whose parent folder name begins with "values", such as values, values-night
     * or values-v21.
     */
    static List<Path> valuesFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml"))
                    .collect(Collectors.toList());
        }
    }

    static void copyFixed(Path res, Path out) throws Exception {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            Path o = out.resolve(res.relativize(f).toString());
            Files.createDirectories(o.getParent());
            String dirName = f.getParent().getFileName().toString();
            if (!f.toString().endsWith(".xml")) { Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING); continue; }
            String text = Files.readString(f);
            text = replaceMacroRefs(text);
            if (dirName.startsWith("values")) text = fixValues(text);
            else {
                text = fixXml(text);
                if (text.contains("http://schemas.android.com/aapt")) { extractInline(text, o); continue; }
            }
            Files.writeString(o, text);
        }
    }

    static String replaceMacroRefs(String t) {
        // Up to five rounds, so a macro whose body names another macro expands too. For example,
        // @macro/a → @macro/b → b's body. References still left after five rounds stay as they
        // are.
        for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                // A macro that no library defines ends the run.
                if (v == null) die("unknown macro " + m.group(1));
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            t = m.appendTail(sb).toString();
        }
        return t;
    }

    /**
     * Matches only an empty id element, whether self-closing or with an empty closing tag.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * For example, <dimen name="d">-12.5%p</dimen> becomes an item of type dimen in fraction
     * format with value -12.5%p.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    /**
     * Group 4 is "/" when the tag closes itself. The rewrite below keeps only that group, so it
     * drops the attr's other attributes, including format.
     */
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\s+([^>]*?)name=\"android:([A-Za-z0-9_]+)\"([^>]*?)(/?)>");
    static final Pattern STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>.*?</item>", Pattern.DOTALL);
    static final Pattern FW_REF = Pattern.compile("@android:([a-z]+)/([A-Za-z0-9_.]+)");
    static final Pattern FW_ATTR = Pattern.compile("\\s(android:([A-Za-z0-9_]+))=\"([^\"]*)\"");

    /** values*.xml: aapt2-only syntax and API>29 framework references. */
    static String fixValues(String t) {
        // The macros were already gathered in pass 1 and their references expanded, so the
        // definitions are dropped.
        t = MACRO.matcher(t).replaceAll("");
        t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");          // aapt1 has no <id> tag
        t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>"); // aapt1: no % in <dimen>
        // For example, <attr name="android:lStar" format="float"/> inside declare-styleable
        // becomes <attr name="android_lStar"/>. That name is then defined once in the synthetic
        // values file with ANY_FORMAT.
        t = rewrite(ATTR_TAG, t, m -> {
            String name = m.group(2);
            if (known("attr", name))                                                  // framework attr: never redefine its format
                return "<attr name=\"android:" + name + "\"" + m.group(4) + ">";
            syntheticAttrs.add("android_" + name);                                    // keeps R.styleable.X_android_<name>
            return "<attr name=\"android_" + name + "\"" + m.group(4) + ">";
        });
        // An item whose android attr is in the framework list is kept whole. Any other item is
        // removed along with its value.
        t = rewrite(STYLE_ITEM, t, m -> known("attr", m.group(1)) ? m.group() : "");   // style item for API>29 attr
        return fixFrameworkRefs(t);
    }

    /** layouts, drawables, colors, anims: API>29 framework attributes and references. */
    static String fixXml(String t) {
        t = t.replace("=\"@id/", "=\"@+id/");                                      // aapt1: no forward @id refs
        // The regex needs whitespace right before "android:", so xmlns:android itself is not
        // matched. Attributes in the framework list stay, lStar moves to the app namespace, and
        // any other android attribute is removed.
        t = rewrite(FW_ATTR, t, m -> {
            String name = m.group(2);
            if (known("attr", name)) return m.group();
            if (name.equals("lStar")) return " app:lStar=\"" + m.group(3) + "\"";     // androidx.core reads app:lStar too
            return "";
        });
        // The app namespace is added just before the first xmlns:android=. A file without that
        // declaration gets none.
        if (t.contains("app:lStar") && !t.contains("xmlns:app="))
            t = t.replaceFirst("xmlns:android=", "xmlns:app=\"http://schemas.android.com/apk/res-auto\" xmlns:android=");
        return fixFrameworkRefs(t);
    }

    static String fixFrameworkRefs(String t) {
        return rewrite(FW_REF, t, m -> {
            if (known(m.group(1), m.group(2))) return m.group();
            if (m.group(1).equals("color")) return PLACEHOLDER_COLOR;                  // e.g. @android:color/system_accent1_600 (API 31)
            die("framework resource unknown to API 29: " + m.group());
            // die ends the JVM, but Java sees a void call, so the lambda still needs a return
            // value.
            return null;
        });
    }

    interface Repl { String apply(Matcher m); }

    static String rewrite(Pattern p, String t, Repl f) {
        Matcher m = p.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        return m.appendTail(sb).toString();
    }

    /** aapt2 inline resources (<aapt:attr name="android:drawable"><vector/></aapt:attr>) become sibling files. */
    static void extractInline(String text, Path out) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        String stem = out.getFileName().toString().replaceAll("\\.xml$", "");
        // One counter per file, so inline resources of ic.xml become ic__inline0, ic__inline1 and
        // so on.
        int[] n = {0};
        extract(doc.getDocumentElement(), out.getParent(), stem, n);
        write(doc, out);
    }

    static void extract(Element e, Path dir, String stem, int[] n) throws Exception {
        NodeList kids = e.getChildNodes();
        // Goes backwards because removeChild changes the live NodeList. As a result, numbers are
        // given in reverse document order.
        for (int i = kids.getLength() - 1; i >= 0; i--) {
            if (!(kids.item(i) instanceof Element)) continue;
            Element k = (Element) kids.item(i);
            // Recursion comes first, so aapt:attr elements nested deeper in this child are handled
            // before the child itself.
            extract(k, dir, stem, n);
            if ("http://schemas.android.com/aapt".equals(k.getNamespaceURI()) && "attr".equals(k.getLocalName())) {
                Element inner = null;
                // The last element child of the aapt:attr becomes the new file's root.
                for (Node c = k.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) inner = (Element) c;
                String name = stem + "__inline" + (n[0]++);
                Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                Element copy = (Element) d.importNode(inner, true);
                copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", "http://schemas.android.com/apk/res/android");
                d.appendChild(copy);
                // The extracted file gets its own counter and its name as stem, so inline
                // resources inside it become, for example, ic__inline0__inline0.
                extract(copy, dir, name, new int[]{0});
                write(d, dir.resolve(name + ".xml"));
                String attr = k.getAttribute("name");                                   // e.g. android:drawable
                // The folder name up to its first hyphen gives the type. For example, drawable-v24
                // gives @drawable/ic__inline0.
                String type = dir.getFileName().toString().replaceAll("-.*", "");
                // An android: name is set in the android namespace, so aapt reads it as that
                // framework attribute. Any other name is set as written.
                if (attr.startsWith("android:")) e.setAttributeNS("http://schemas.android.com/apk/res/android", attr, "@" + type + "/" + name);
                else e.setAttribute(attr, "@" + type + "/" + name);
                e.removeChild(k);
            }
        }
    }

    static void write(Document d, Path f) throws Exception {
        Transformer tr = TransformerFactory.newInstance().newTransformer();
        // The identity transform rewrites the whole DOM as UTF-8, replacing the file if it exists.
        tr.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream os = Files.newOutputStream(f)) { tr.transform(new DOMSource(d), new StreamResult(os)); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse order deletes children before their folders. File.delete failures are not
        // checked.
        try (Stream<Path> s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
    }

    /**
     * Exit status 1 fails the Maven exec step.
     */
    static void die(String msg) { System.err.println("[android-res] ERROR: " + msg); System.exit(1); }
}
