import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Build step that Maven runs (exec-maven-plugin, generate-sources) as a Java single-file program:
 *  1. unzips every AAR of aarFiles/ into work/NAME/ (Maven cannot unpack type aar itself);
 *  2. unzips each AAR's classes.jar and libs/*.jar into classes/ (target/classes), which puts them
 *     on the class paths of kotlinc, javac and surefire;
 *  3. rewrites AAR res/ XML that only aapt2 accepts into forms Debian's aapt (v1) accepts;
 *  4. runs aapt once: the app's R.java + R.txt (also for extraPackages, packages of the app's own code that
 *     import their own R) and the binary resource apk for Robolectric;
 *  5. writes an R class for every library package (symbols from the AAR's R.txt, values from the app's R.txt);
 *  6. compiles all R classes into classes/.
 * Arguments: key=value, see main().
 */
public class AarPrep {
    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        Path aarFiles = Path.of(a.get("aarFiles")), work = Path.of(a.get("work")), classes = Path.of(a.get("classes"));
        Path gen = Path.of(a.get("gen")), manifest = Path.of(a.get("manifest")), apk = Path.of(a.get("apk"));
        Path appRes = Path.of(a.get("res")), assets = Path.of(a.get("assets"));
        String appPkg = pkgOf(manifest);

        deleteTree(work); deleteTree(gen);
        Files.createDirectories(gen); Files.createDirectories(classes); Files.createDirectories(apk.getParent());
        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> libRtxt = new TreeMap<>();   // library package -> its R.txt
        for (Path aar : list(aarFiles, ".aar")) {
            Path dir = work.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            unzip(aar, dir);
            if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classes);
            if (Files.isDirectory(dir.resolve("libs"))) for (Path j : list(dir.resolve("libs"), ".jar")) unzip(j, classes);
            Path res = dir.resolve("res"), rtxt = dir.resolve("R.txt");
            if (Files.isDirectory(res) && !list(res, "").isEmpty()) resDirs.add(res);
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String p = pkgOf(dir.resolve("AndroidManifest.xml"));
                if (p != null && !p.equals(appPkg)) libRtxt.putIfAbsent(p, rtxt);
            }
        }
        sanitize(resDirs);

        // aapt: -S order is priority order (first wins), so the app's res comes first
        List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors", "-M", manifest.toString(), "-I", a.get("framework"),
                "-J", gen.toString(), "--output-text-symbols", gen.toString(), "-F", apk.toString()));
        if (a.containsKey("extraPackages")) cmd.addAll(List.of("--extra-packages", a.get("extraPackages")));
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed (exit " + rc + "): " + String.join(" ", cmd));

        // library R classes: the symbols each AAR's R.txt names, with the ids aapt gave the app
        Map<String, String[]> all = readRtxt(gen.resolve("R.txt"));
        List<Path> sources;
        try (Stream<Path> s = Files.walk(gen)) { sources = s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList()); }
        for (Map.Entry<String, Path> e : libRtxt.entrySet())
            sources.add(writeLibR(e.getKey(), readRtxt(e.getValue()).keySet(), all, gen));
        System.out.println("[AarPrep] " + resDirs.size() + " AAR res dirs linked; R for " + appPkg + " + "
                + libRtxt.size() + " library packages");

        JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = jc.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            List<String> opts = List.of("-d", classes.toString(), "--release", a.getOrDefault("release", "17"), "-nowarn");
            if (!jc.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromPaths(sources)).call())
                throw new IllegalStateException("compiling R classes failed");
        }
    }

    // ---- aapt2-only syntax -> aapt v1 ----
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>");

    static void sanitize(List<Path> resDirs) throws IOException {
        List<Path> xmls = new ArrayList<>();
        for (Path r : resDirs) try (Stream<Path> s = Files.walk(r)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add); }
        int changed = 0;
        for (Path x : xmls) {
            String o = read(x), s = o;
            s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");    // <id name/> -> <item type="id"/>
            s = ANDROID_ATTR.matcher(s).replaceAll(m ->                             // no format= on android:* attrs
                    Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            if (x.getParent().getFileName().toString().startsWith("layout"))
                s = s.replace("\"@id/", "\"@+id/");                                  // forward id references
            if (!s.equals(o)) { Files.writeString(x, s); changed++; }
        }
        System.out.println("[AarPrep] rewrote " + changed + " AAR resource files for aapt v1");
    }

    // ---- R.txt lines: "int[] styleable Foo { 0x7f01, ... }" / "int id bar 0x7f0b0001" ----
    static Map<String, String[]> readRtxt(Path p) throws IOException {
        Map<String, String[]> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(p)) {
            String[] f = line.trim().split(" ", 4);   // type, class, name, value
            if (f.length == 4) m.put(f[1] + " " + f[2], f);
        }
        return m;
    }

    static Path writeLibR(String pkg, Set<String> keys, Map<String, String[]> all, Path gen) throws IOException {
        Map<String, StringBuilder> byClass = new TreeMap<>();
        for (String k : keys) {
            String[] f = all.get(k);
            if (f == null) continue;   // not in the final table
            byClass.computeIfAbsent(f[1], c -> new StringBuilder())
                    .append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ").append(f[3]).append(";\n");
        }
        StringBuilder s = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        byClass.forEach((c, b) -> s.append("  public static final class ").append(c).append(" {\n").append(b).append("  }\n"));
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, s.append("}\n"));
        return out;
    }

    // ---- helpers ----
    static final Pattern PKG = Pattern.compile("<manifest\\b[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL);

    static String pkgOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = PKG.matcher(read(manifest));
        return m.find() ? m.group(1) : null;
    }

    static String read(Path p) throws IOException { return Files.readString(p); }

    static List<Path> list(Path dir, String suffix) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> Files.isRegularFile(p) && p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest) || e.isDirectory()) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
