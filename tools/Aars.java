// Build helper, run by exec-maven-plugin in the initialize phase: Maven puts no AAR on a class path.
// Usage: java Aars.java <folder of AARs> <class folder> [<R source folder>]
// Unpacks the classes.jar of every AAR into the class folder and, given a source folder, writes an
// R.java for each AAR's package from its R.txt: one unique application id per (type, name), and
// styleable arrays pointed at those attr ids. No resource table is made; the ids only have to exist.
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class Aars {

    private static final Map<String, Integer> IDS = new HashMap<>();

    public static void main(String[] args) throws IOException {
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(Paths.get(args[0]), "*.aar")) {
            for (Path aar : aars) {
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    ZipEntry jar = zip.getEntry("classes.jar");
                    if (jar != null) {
                        unpack(zip.getInputStream(jar), Paths.get(args[1]));
                    }
                    ZipEntry rTxt = zip.getEntry("R.txt");
                    if (args.length > 2 && rTxt != null && rTxt.getSize() > 0) {
                        Matcher pkg = Pattern.compile("package=\"([^\"]+)\"")
                                .matcher(read(zip, zip.getEntry("AndroidManifest.xml")));
                        if (pkg.find()) {
                            writeR(pkg.group(1), read(zip, rTxt), Paths.get(args[2]));
                        }
                    }
                }
            }
        }
    }

    private static void unpack(InputStream in, Path to) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
            if (!entry.isDirectory()) {
                Path file = to.resolve(entry.getName());
                Files.createDirectories(file.getParent());
                Files.copy(jar, file, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static String read(ZipFile zip, ZipEntry entry) throws IOException {
        try (InputStream in = zip.getInputStream(entry)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String id(String type, String name) {
        int id = IDS.computeIfAbsent(type + "/" + name, key -> 0x7f010000 + IDS.size());
        return String.format("0x%08x", id);
    }

    /**
     * R.txt lines: "int id name 0x0", "int[] styleable Name { 0x0, 0x1010003 }", then
     * "int styleable Name_attr 0" for each index of that array; 0x0 stands for an attr of the library.
     */
    private static void writeR(String pkg, String rTxt, Path dir) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        Map<String, String[]> arrays = new LinkedHashMap<>();
        String arrayName = null;
        for (String line : rTxt.split("\n")) {
            String[] field = line.trim().split(" ", 4);
            if (field.length < 4) {
                continue;
            }
            StringBuilder type = types.computeIfAbsent(field[1], key -> new StringBuilder());
            if (field[0].equals("int[]")) {
                arrayName = field[2];
                arrays.put(arrayName, Arrays.stream(field[3].replaceAll("[{} ]", "").split(","))
                        .filter(value -> !value.isEmpty()).toArray(String[]::new));
                continue;
            }
            String value = field[3];
            if (field[1].equals("styleable")) {
                String[] array = arrays.get(arrayName);
                int index = Integer.parseInt(value);
                if (array[index].equals("0x0")) {
                    array[index] = id("attr", field[2].substring(arrayName.length() + 1));
                }
            } else {
                value = id(field[1], field[2]);
            }
            type.append("        public static final int ").append(field[2]).append(" = ").append(value).append(";\n");
        }
        arrays.forEach((name, values) -> types.get("styleable").append("        public static final int[] ")
                .append(name).append(" = { ").append(String.join(", ", values)).append(" };\n"));
        StringBuilder r = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((name, fields) -> r.append("    public static final class ").append(name).append(" {\n")
                .append(fields).append("    }\n"));
        Path file = dir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, r.append("}\n"));
    }
}
