/*
 * Prepares resources and R classes for the JVM build in one pass. It clears the work and generated
 * dirs, copies the app's res with public.xml ids rewritten, unpacks every AAR, and runs aapt
 * package once over the app and all AARs with resources. It then patches the linked apk through a
 * temporary file and gives the R sources aapt wrote the same text rewrite. The text rewrite
 * (exchangeIds) and the binary one (exchange) both swap type ids 1 and 3 of package 0x7f, so
 * applying either twice restores the input.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Build step, run by the JDK from pom.xml: unpacks the AARs (classes onto the class path, res/ into
 * the link), links the resources with Debian's aapt into an apk and generates the R classes.
 *
 * The checked-in R.java files put anim at type 0x7f01 and attr at 0x7f03, but aapt 1 only accepts
 * attr as the first type. So aapt reads public.xml with those two type ids exchanged, and this step
 * exchanges them back in the linked apk (resources.arsc and every compiled XML file) and in the R
 * sources that aapt writes. The R classes of com.example.ikai and androidx.cardview are checked in,
 * so the generated ones are dropped.
 *
 * Arguments: aapt framework-res.apk manifest resDir aarDir testAarDir classesDir testClassesDir
 * workDir genDir apkOut
 */
public class LinkResources {

    /**
     * Group 1 is the type digit and group 2 the entry, e.g. 0x7f03000c gives 3 and 000c; ids of
     * other types or packages do not match.
     */
    private static final Pattern PUBLIC_ID = Pattern.compile("0x7f0([13])([0-9a-fA-F]{4})");

    public static void main(String[] args) throws Exception {
        String aapt = args[0];
        Path frameworkRes = Paths.get(args[1]);
        Path manifest = Paths.get(args[2]);
        Path resDir = Paths.get(args[3]);
        Path aarDir = Paths.get(args[4]);
        Path testAarDir = Paths.get(args[5]);
        Path classesDir = Paths.get(args[6]);
        Path testClassesDir = Paths.get(args[7]);
        Path workDir = Paths.get(args[8]);
        Path genDir = Paths.get(args[9]);
        Path apk = Paths.get(args[10]);

        // Both trees are removed first so no file from an earlier run survives, and copyResources,
        // whose Files.copy fails on an existing target, starts empty.
        deleteTree(workDir);
        deleteTree(genDir);
        Files.createDirectories(genDir);

        // -m writes R.java into package folders under -J, -F names the apk and -I links against
        // the framework. --auto-add-overlay lets later -S dirs add resources that earlier ones
        // lack.
        List<String> command = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes.toString(), "-J", genDir.toString(), "-F", apk.toString()));
        Path ownRes = workDir.resolve("res");
        // The app's res is passed first, and aapt gives the leftmost -S dir precedence, so it
        // overrides AAR resources of the same name.
        copyResources(resDir, ownRes);
        command.add("-S");
        command.add(ownRes.toString());

        List<String> packages = new ArrayList<>();
        // AARs come in sorted order, which fixes the order of their -S dirs and of the classes
        // they overwrite.
        for (Path aar : list(aarDir)) {
            Path aarRes = workDir.resolve("aars").resolve(aar.getFileName().toString()).resolve("res");
            String pkg = unpackAar(aar, classesDir, aarRes);
            if (pkg != null) {
                packages.add(pkg);
                command.add("-S");
                command.add(aarRes.toString());
            }
        }
        for (Path aar : list(testAarDir)) {
            // Test AARs only add classes: with no res dir they return null and add nothing to the
            // link.
            unpackAar(aar, testClassesDir, null);
        }
        if (!packages.isEmpty()) {
            command.add("--extra-packages");
            // aapt also writes an R class under each listed package, with the same ids as the
            // app's.
            command.add(String.join(":", packages));
        }
        Files.createDirectories(apk.getParent());
        // inheritIO sends aapt's output to the build log, and a nonzero exit stops the build with
        // the full command line.
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", command));
        }

        exchangeInApk(apk);
        // Files.delete throws if aapt wrote no such file, so the manifest package and the cardview
        // AAR must both take part in the link.
        Files.delete(genDir.resolve("com/example/ikai/R.java"));
        Files.delete(genDir.resolve("androidx/cardview/R.java"));
        try (Stream<Path> files = Files.walk(genDir)) {
            // The cast turns the stream into an Iterable so the loop body can throw IOException.
            for (Path r : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Files.writeString(r, exchangeIds(Files.readString(r)));
            }
        }
    }

    private static List<Path> list(Path dir) throws IOException {
        List<Path> aars = new ArrayList<>();
        if (Files.isDirectory(dir)) {
            try (Stream<Path> files = Files.list(dir)) {
                files.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
            }
        }
        return aars;
    }

    /** Copies the project's res/, with the anim and attr type ids exchanged in its public.xml. */
    private static void copyResources(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk visits the root first and each directory before its contents, so every
            // target folder exists before files are copied into it.
            for (Path source : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(source).toString());
                if (Files.isDirectory(source)) {
                    Files.createDirectories(target);
                } else if (source.getFileName().toString().equals("public.xml")) {
                    Files.writeString(target, exchangeIds(Files.readString(source)));
                } else {
                    Files.copy(source, target);
                }
            }
        }
    }

    /** Exchanges 0x7f01xxxx and 0x7f03xxxx in a text. */
    private static String exchangeIds(String text) {
        Matcher m = PUBLIC_ID.matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            // The replacement holds no $ or backslash, so it is taken literally. One pass swaps
            // both ways: 0x7f01002a becomes 0x7f03002a and 0x7f03002a becomes 0x7f01002a.
            m.appendReplacement(out, "0x7f0" + (m.group(1).equals("1") ? "3" : "1") + m.group(2));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * Unpacks classes.jar into classesDir and, when resDir is given, res/ into resDir. Returns the
     * AAR's package when it has resources.
     */
    private static String unpackAar(Path aar, Path classesDir, Path resDir) throws IOException {
        String pkg = null;
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                String name = entry.getName();
                if (name.equals("classes.jar")) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(entry))) {
                        // Only .class entries are written, over any same-named file, so a class in
                        // a later AAR replaces an earlier one.
                        for (ZipEntry c = jar.getNextEntry(); c != null; c = jar.getNextEntry()) {
                            if (!c.isDirectory() && c.getName().endsWith(".class")) {
                                Path target = classesDir.resolve(c.getName());
                                Files.createDirectories(target.getParent());
                                Files.write(target, jar.readAllBytes());
                            }
                        }
                    }
                } else if (name.equals("AndroidManifest.xml")) {
                    String text = new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
                    // The manifest is read as text and its package attribute found with a regex;
                    // without one pkg stays null.
                    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(text);
                    pkg = m.find() ? m.group(1) : null;
                } else if (resDir != null && name.startsWith("res/") && !entry.isDirectory()) {
                    hasRes = true;
                    Path target = resDir.resolve(name.substring(4));
                    Files.createDirectories(target.getParent());
                    try (InputStream in = zip.getInputStream(entry)) {
                        Files.copy(in, target);
                    }
                }
            }
        }
        // An AAR with no res files, or none copied because resDir is null, gives null and so gets
        // no -S dir.
        return hasRes ? pkg : null;
    }

    private static void exchangeInApk(Path apk) throws IOException {
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile zip = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                // buffer wraps this array rather than copying it, so the patches below change the
                // bytes written out.
                byte[] data = zip.getInputStream(entry).readAllBytes();
                if (entry.getName().equals("resources.arsc")) {
                    exchangeInTable(buffer(data));
                } else if (entry.getName().endsWith(".xml") && data.length > 8 && (data[0] | data[1] << 8) == 0x0003) {
                    exchangeInXml(buffer(data));
                }
                ZipEntry copy = new ZipEntry(entry.getName());
                copy.setMethod(entry.getMethod());
                // ZipOutputStream needs size, compressed size and CRC before a STORED entry is
                // written; deflated entries are compressed again and need none.
                if (entry.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setSize(data.length);
                    copy.setCompressedSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                out.putNextEntry(copy);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private static ByteBuffer buffer(byte[] data) {
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static int exchange(int id) {
        if ((id >>> 24) == 0x7f) {
            int type = (id >> 16) & 0xff;
            if (type == 1 || type == 3) {
                // 4 - type maps 1 to 3 and 3 to 1, and the mask clears the old type byte:
                // 0x7f010005 becomes 0x7f030005.
                return (id & 0xff00ffff) | ((4 - type) << 16);
            }
        }
        return id;
    }

    private static void exchangeAt(ByteBuffer b, int offset) {
        b.putInt(offset, exchange(b.getInt(offset)));
    }

    /** Res_value at offset: only references and attribute references hold resource ids. */
    private static void exchangeValue(ByteBuffer b, int offset) {
        // Res_value is a 2-byte size, a zero byte, dataType, then 4 data bytes. Types 1, 2, 7 and
        // 8 are reference, attribute and their dynamic forms.
        int dataType = b.get(offset + 3) & 0xff;
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
            exchangeAt(b, offset + 4);
        }
    }

    private static void exchangeInTable(ByteBuffer b) {
        // The table header's own size gives the first child chunk, and each chunk's size at +4
        // leads to the next. Only package chunks (0x0200) are patched.
        int tableHeader = b.getShort(2) & 0xffff;
        for (int chunk = tableHeader; chunk < b.limit(); chunk += b.getInt(chunk + 4)) {
            if ((b.getShort(chunk) & 0xffff) == 0x0200) {
                exchangeInPackage(b, chunk);
            }
        }
    }

    private static void exchangeInPackage(ByteBuffer b, int pkg) {
        int end = pkg + b.getInt(pkg + 4);
        // type names: type id N is string N - 1 of the type string pool
        int typeStrings = pkg + b.getInt(pkg + 8 + 4 + 256);
        // The pool's offset array starts right after its header, whose size is at +2.
        int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
        int first = b.getInt(offsets);
        // Swapping offset entries 0 and 2 (bytes +0 and +8) exchanges the names of types 1 and 3,
        // to match the ids swapped below.
        b.putInt(offsets, b.getInt(offsets + 8));
        b.putInt(offsets + 8, first);

        for (int chunk = pkg + (b.getShort(pkg + 2) & 0xffff); chunk < end; chunk += b.getInt(chunk + 4)) {
            int type = b.getShort(chunk) & 0xffff;
            // Both type spec (0x0202) and type (0x0201) chunks keep the type id at +8; other
            // children, such as the key strings, are skipped.
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(chunk + 8) & 0xff;
                if (id == 1 || id == 3) {
                    b.put(chunk + 8, (byte) (4 - id));
                }
            }
            if (type == 0x0201) {
                exchangeInType(b, chunk);
            }
        }
    }

    private static void exchangeInType(ByteBuffer b, int chunk) {
        int headerSize = b.getShort(chunk + 2) & 0xffff;
        // entryCount is at +12 and entriesStart at +16. The uint32 offset array follows the
        // header, and -1 marks an entry absent in this configuration.
        int entryCount = b.getInt(chunk + 12);
        int entriesStart = chunk + b.getInt(chunk + 16);
        for (int i = 0; i < entryCount; i++) {
            int offset = b.getInt(chunk + headerSize + 4 * i);
            if (offset == -1) {
                continue;
            }
            int entry = entriesStart + offset;
            int size = b.getShort(entry) & 0xffff;
            int flags = b.getShort(entry + 2) & 0xffff;
            // Flag 1 marks a map entry, with its parent reference at +8 and map count at +12. Its
            // 12-byte maps follow the entry header.
            if ((flags & 0x0001) != 0) {
                exchangeAt(b, entry + 8);
                int count = b.getInt(entry + 12);
                for (int m = 0, map = entry + size; m < count; m++, map += 12) {
                    // Each map's name is an attribute id, so it is exchanged along with the map's
                    // value.
                    exchangeAt(b, map);
                    exchangeValue(b, map + 4);
                }
            } else {
                // A plain entry's Res_value follows its header, whose size is at the entry start.
                exchangeValue(b, entry + size);
            }
        }
    }

    private static void exchangeInXml(ByteBuffer b) {
        int end = b.getInt(4);
        for (int chunk = b.getShort(2) & 0xffff; chunk < end; chunk += b.getInt(chunk + 4)) {
            int type = b.getShort(chunk) & 0xffff;
            int headerSize = b.getShort(chunk + 2) & 0xffff;
            // The resource map (0x0180) is a bare array of 4-byte attribute ids filling the rest
            // of the chunk.
            if (type == 0x0180) {
                for (int i = chunk + headerSize; i < chunk + b.getInt(chunk + 4); i += 4) {
                    exchangeAt(b, i);
                }
            } else if (type == 0x0102) {
                // A start element's attribute extension follows the 16-byte node header, with
                // attributeStart, attributeSize and attributeCount at +8, +10 and +12. Each
                // attribute's Res_value begins 12 bytes in, after ns, name and rawValue.
                int ext = chunk + headerSize;
                int attributeStart = b.getShort(ext + 8) & 0xffff;
                int attributeSize = b.getShort(ext + 10) & 0xffff;
                int attributeCount = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < attributeCount; i++) {
                    exchangeValue(b, ext + attributeStart + i * attributeSize + 12);
                }
            } else if (type == 0x0104) {
                // CDATA (0x0104) holds a 4-byte data index and then its typed value.
                exchangeValue(b, chunk + headerSize + 4);
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                // Reverse path order deletes children before their parent directory.
                files.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }
}
