/*
 * ResTypeIdSwap: swaps two resource type ids (A <-> B) of package 0x7f after aapt1 has linked the app.
 *
 * Why: aapt1 always gives type id 0x01 to `attr` (it aborts with "First type is not attr!" otherwise), but the
 * code pins an `anim` resource at 0x7f01004a (aapt2's layout). So buildtools/aapt.sh links with that anim at a
 * temporary type id (0x02) and this tool then swaps the two type ids consistently everywhere:
 *   - resources.arsc in the apk: the package's type string order, the id of every typeSpec/type chunk (and the
 *     chunks are reordered to ascending type id), every reference/attribute value, style parents, bag keys/values;
 *   - every compiled XML in the apk (AndroidManifest.xml, res/**.xml): resource map and typed attribute values;
 *   - every R.java under the generated source dir, and R.txt: the hex literals 0x7fAAxxxx <-> 0x7fBBxxxx.
 * Relative order inside a type never changes, so sorted bags, styleable arrays and XML attributes stay sorted.
 *
 * Usage: java buildtools/ResTypeIdSwap.java <resources.ap_> <generated-R-source-dir> <R.txt> <typeIdA hex> <typeIdB hex>
 */

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.*;

public class ResTypeIdSwap {
    static final int RES_TABLE_PACKAGE = 0x0200, RES_TABLE_TYPE = 0x0201, RES_TABLE_TYPE_SPEC = 0x0202,
            RES_XML_START_ELEMENT = 0x0102, RES_XML_CDATA = 0x0104, RES_XML_RESOURCE_MAP = 0x0180;
    static int typeA, typeB, swapped;

    public static void main(String[] args) throws IOException {
        if (args.length != 5) {
            System.err.println("usage: ResTypeIdSwap <resources.ap_> <gen-dir> <R.txt> <typeIdA hex> <typeIdB hex>");
            System.exit(2);
        }
        typeA = Integer.parseInt(args[3], 16);
        typeB = Integer.parseInt(args[4], 16);
        if (typeA == typeB || typeA < 1 || typeB < 1 || typeA > 0xff || typeB > 0xff)
            throw new IllegalArgumentException("bad type ids " + args[3] + " " + args[4]);
        if (!Files.isDirectory(Paths.get(args[1])) || !Files.isRegularFile(Paths.get(args[2])))
            throw new IOException("missing " + args[1] + " or " + args[2]);

        int xmlFiles = rewriteApk(Paths.get(args[0]));
        int inApk = swapped;
        List<Path> rJava;
        try (Stream<Path> s = Files.walk(Paths.get(args[1]))) {
            rJava = s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList());
        }
        for (Path p : rJava) swapHexLiterals(p);
        int inJava = swapped - inApk;
        swapHexLiterals(Paths.get(args[2]));
        System.out.printf("ResTypeIdSwap 0x7f%02x <-> 0x7f%02x: %d ids in resources.arsc + %d compiled XML files,"
                + " %d in %d R.java files, %d in R.txt%n", typeA, typeB, inApk, xmlFiles, inJava, rJava.size(),
                swapped - inApk - inJava);
    }

    // ---- shared helpers ----

    static ByteBuffer le(byte[] b) { return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN); }

    static int u16(ByteBuffer b, int off) { return b.getShort(off) & 0xffff; }

    /** Maps type A to B and B to A for a resource id of package 0x7f; other ids are returned unchanged. */
    static int swapId(int id) {
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >> 16) & 0xff;
        if (t != typeA && t != typeB) return id;
        swapped++;
        return (id & 0xff00ffff) | ((t == typeA ? typeB : typeA) << 16);
    }

    static boolean isRefType(int dataType) {
        // TYPE_REFERENCE, TYPE_ATTRIBUTE, TYPE_DYNAMIC_REFERENCE, TYPE_DYNAMIC_ATTRIBUTE
        return dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08;
    }

    /** Res_value {uint16 size; uint8 res0; uint8 dataType; uint32 data} at off. */
    static void fixValue(ByteBuffer b, int off) {
        if (isRefType(b.get(off + 3) & 0xff)) b.putInt(off + 4, swapId(b.getInt(off + 4)));
    }

    // ---- apk (zip) ----

    /** Rewrites resources.arsc and the binary XML entries; other entries are copied with their method kept. */
    static int rewriteApk(Path apk) throws IOException {
        Path tmp = Files.createTempFile(apk.toAbsolutePath().getParent(), "restypeidswap", ".tmp");
        int xmlFiles = 0;
        boolean sawArsc = false;
        try {
            try (ZipFile zf = new ZipFile(apk.toFile());
                 ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(tmp))) {
                for (ZipEntry e : Collections.list(zf.entries())) {
                    byte[] d = zf.getInputStream(e).readAllBytes();
                    if (e.getName().equals("resources.arsc")) {
                        d = fixTable(d);
                        sawArsc = true;
                    } else if (e.getName().endsWith(".xml") && d.length >= 8 && d[0] == 0x03 && d[1] == 0x00) {
                        fixXml(d);
                        xmlFiles++;
                    }
                    ZipEntry n = new ZipEntry(e.getName());
                    n.setTime(e.getTime());
                    n.setMethod(e.getMethod());
                    if (e.getMethod() == ZipEntry.STORED) { // resources.arsc stays uncompressed
                        CRC32 crc = new CRC32();
                        crc.update(d);
                        n.setSize(d.length);
                        n.setCompressedSize(d.length);
                        n.setCrc(crc.getValue());
                    }
                    zo.putNextEntry(n);
                    zo.write(d);
                    zo.closeEntry();
                }
            }
            if (!sawArsc) throw new IOException("no resources.arsc in " + apk);
            Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(tmp);
        }
        return xmlFiles;
    }

    // ---- resources.arsc ----

    /** ResTable_header, then the global string pool and the package chunks (only package 0x7f is changed). */
    static byte[] fixTable(byte[] in) throws IOException {
        ByteBuffer b = le(in);
        int headerSize = u16(b, 2), size = b.getInt(4);
        ByteArrayOutputStream out = new ByteArrayOutputStream(in.length);
        out.write(in, 0, headerSize);
        for (int p = headerSize; p < size; p += b.getInt(p + 4)) {
            byte[] chunk = Arrays.copyOfRange(in, p, p + b.getInt(p + 4));
            out.write(u16(b, p) == RES_TABLE_PACKAGE ? fixPackage(chunk) : chunk);
        }
        byte[] r = out.toByteArray();
        le(r).putInt(4, r.length);
        return r;
    }

    /**
     * ResTable_package: header {chunk, uint32 id, char16 name[128], uint32 typeStrings, lastPublicType, keyStrings,
     * lastPublicKey[, typeIdOffset]}, then the type and key string pools, then typeSpec/type chunks.
     */
    static byte[] fixPackage(byte[] pkg) throws IOException {
        ByteBuffer b = le(pkg);
        if (b.getInt(8) != 0x7f) return pkg;
        int headerSize = u16(b, 2), typeStrings = b.getInt(268), keyStrings = b.getInt(276);
        int typeIdOffset = headerSize >= 288 ? b.getInt(284) : 0;
        List<byte[]> chunks = new ArrayList<>();
        int typePoolIndex = -1, keyPoolIndex = -1;
        for (int p = headerSize; p < pkg.length; p += b.getInt(p + 4)) {
            byte[] c = Arrays.copyOfRange(pkg, p, p + b.getInt(p + 4));
            int type = u16(b, p);
            if (p == typeStrings) {
                typePoolIndex = chunks.size();
                c = swapStrings(c, typeA - 1 - typeIdOffset, typeB - 1 - typeIdOffset);
            } else if (p == keyStrings) {
                keyPoolIndex = chunks.size();
            } else if (type == RES_TABLE_TYPE_SPEC || type == RES_TABLE_TYPE) {
                int id = c[8] & 0xff;
                if (id == typeA || id == typeB) c[8] = (byte) (id == typeA ? typeB : typeA);
                if (type == RES_TABLE_TYPE) fixTypeChunk(le(c));
            }
            chunks.add(c);
        }
        if (typePoolIndex < 0) throw new IOException("type string pool not found in package 0x7f");

        // typeSpec/type chunks back into ascending type id order (stable, so spec-before-types is kept)
        List<Integer> slots = new ArrayList<>();
        List<byte[]> typeChunks = new ArrayList<>();
        for (int i = 0; i < chunks.size(); i++) {
            int type = le(chunks.get(i)).getShort(0) & 0xffff;
            if (type == RES_TABLE_TYPE_SPEC || type == RES_TABLE_TYPE) {
                slots.add(i);
                typeChunks.add(chunks.get(i));
            }
        }
        typeChunks.sort((x, y) -> Integer.compare(x[8] & 0xff, y[8] & 0xff));
        for (int i = 0; i < slots.size(); i++) chunks.set(slots.get(i), typeChunks.get(i));

        ByteArrayOutputStream out = new ByteArrayOutputStream(pkg.length);
        out.write(pkg, 0, headerSize);
        int[] offsets = new int[chunks.size()];
        for (int i = 0; i < chunks.size(); i++) {
            offsets[i] = out.size();
            out.write(chunks.get(i));
        }
        byte[] r = out.toByteArray();
        ByteBuffer rb = le(r);
        rb.putInt(4, r.length);
        rb.putInt(268, offsets[typePoolIndex]);
        if (keyPoolIndex >= 0) rb.putInt(276, offsets[keyPoolIndex]);
        return r;
    }

    /** ResStringPool: rebuilt with strings ia and ib exchanged (same encoding, fresh offsets). */
    static byte[] swapStrings(byte[] pool, int ia, int ib) throws IOException {
        ByteBuffer b = le(pool);
        int headerSize = u16(b, 2), count = b.getInt(8), styleCount = b.getInt(12), flags = b.getInt(16),
                stringsStart = b.getInt(20);
        if (styleCount != 0) throw new IOException("type string pool with styles is not supported");
        if (ia < 0 || ib < 0 || ia >= count || ib >= count)
            throw new IOException("type ids " + (ia + 1) + "/" + (ib + 1) + " outside the " + count + " type strings");
        boolean utf8 = (flags & 0x100) != 0;
        byte[][] strings = new byte[count][];
        for (int i = 0; i < count; i++) {
            int off = stringsStart + b.getInt(headerSize + 4 * i);
            strings[i] = Arrays.copyOfRange(pool, off, off + stringLength(b, off, utf8));
        }
        byte[] t = strings[ia];
        strings[ia] = strings[ib];
        strings[ib] = t;

        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int[] offsets = new int[count];
        for (int i = 0; i < count; i++) {
            offsets[i] = data.size();
            data.write(strings[i]);
        }
        while (data.size() % 4 != 0) data.write(0);
        int newStart = headerSize + 4 * count;
        byte[] r = new byte[newStart + data.size()];
        System.arraycopy(pool, 0, r, 0, headerSize);
        ByteBuffer rb = le(r);
        for (int i = 0; i < count; i++) rb.putInt(headerSize + 4 * i, offsets[i]);
        System.arraycopy(data.toByteArray(), 0, r, newStart, data.size());
        rb.putInt(4, r.length);
        rb.putInt(16, flags & ~1); // no longer SORTED
        rb.putInt(20, newStart);
        rb.putInt(24, 0);
        return r;
    }

    /** Byte length of one pool string: length prefix(es), the characters and the terminator. */
    static int stringLength(ByteBuffer b, int off, boolean utf8) {
        int p = off;
        if (utf8) {
            p += (b.get(p) & 0x80) != 0 ? 2 : 1; // length in UTF-16 units, skipped
            int len = b.get(p) & 0xff;
            if ((len & 0x80) != 0) len = ((len & 0x7f) << 8) | (b.get(++p) & 0xff);
            return p + 1 + len + 1 - off;
        }
        int len = u16(b, p);
        if ((len & 0x8000) != 0) len = ((len & 0x7fff) << 16) | u16(b, p += 2);
        return p + 2 + 2 * len + 2 - off;
    }

    /**
     * ResTable_type: header {chunk, uint8 id, uint8 flags, uint16 reserved, uint32 entryCount, uint32 entriesStart,
     * config}, entry offsets (uint32, or uint16/4 with FLAG_OFFSET16, or sparse {uint16 idx, uint16 off/4}), entries.
     */
    static void fixTypeChunk(ByteBuffer b) {
        int headerSize = u16(b, 2), flags = b.get(9) & 0xff, count = b.getInt(12), entriesStart = b.getInt(16);
        Set<Integer> done = new HashSet<>();
        for (int i = 0; i < count; i++) {
            int off;
            if ((flags & 0x01) != 0) { // FLAG_SPARSE
                off = u16(b, headerSize + 4 * i + 2) * 4;
            } else if ((flags & 0x02) != 0) { // FLAG_OFFSET16
                int v = u16(b, headerSize + 2 * i);
                if (v == 0xffff) continue;
                off = v * 4;
            } else {
                off = b.getInt(headerSize + 4 * i);
                if (off == -1) continue; // NO_ENTRY
            }
            int e = entriesStart + off;
            if (done.add(e)) fixEntry(b, e);
        }
    }

    /** ResTable_entry {uint16 size, uint16 flags, uint32 key}, then a Res_value or (FLAG_COMPLEX) a bag. */
    static void fixEntry(ByteBuffer b, int e) {
        int size = u16(b, e), flags = u16(b, e + 2);
        if ((flags & 0x0008) != 0) { // FLAG_COMPACT: {uint16 key, uint16 flags (dataType in high byte), uint32 data}
            if (isRefType(flags >> 8)) b.putInt(e + 4, swapId(b.getInt(e + 4)));
        } else if ((flags & 0x0001) == 0) {
            fixValue(b, e + size);
        } else { // ResTable_map_entry {entry, uint32 parent, uint32 count}, then count x ResTable_map {name, Res_value}
            b.putInt(e + 8, swapId(b.getInt(e + 8)));
            int count = b.getInt(e + 12), maps = e + size;
            boolean wasSorted = mapsSorted(b, maps, count);
            for (int j = 0; j < count; j++) {
                b.putInt(maps + 12 * j, swapId(b.getInt(maps + 12 * j)));
                fixValue(b, maps + 12 * j + 4);
            }
            if (wasSorted && !mapsSorted(b, maps, count)) sortMaps(b, maps, count);
        }
    }

    static boolean mapsSorted(ByteBuffer b, int maps, int count) {
        for (int j = 1; j < count; j++)
            if (Integer.compareUnsigned(b.getInt(maps + 12 * (j - 1)), b.getInt(maps + 12 * j)) > 0) return false;
        return true;
    }

    /** Keeps bag keys in ascending order (the loader merges style bags assuming it). */
    static void sortMaps(ByteBuffer b, int maps, int count) {
        List<byte[]> items = new ArrayList<>();
        for (int j = 0; j < count; j++) items.add(Arrays.copyOfRange(b.array(), maps + 12 * j, maps + 12 * j + 12));
        items.sort((x, y) -> Integer.compareUnsigned(le(x).getInt(0), le(y).getInt(0)));
        for (int j = 0; j < count; j++) b.put(maps + 12 * j, items.get(j));
    }

    // ---- compiled XML ----

    /** ResXMLTree: resource map ids, typed attribute values of start elements, typed CDATA values. */
    static void fixXml(byte[] x) {
        ByteBuffer b = le(x);
        int size = b.getInt(4);
        for (int p = u16(b, 2); p < size; p += b.getInt(p + 4)) {
            int type = u16(b, p), headerSize = u16(b, p + 2), chunkSize = b.getInt(p + 4);
            if (type == RES_XML_RESOURCE_MAP) {
                for (int q = p + headerSize; q + 4 <= p + chunkSize; q += 4) b.putInt(q, swapId(b.getInt(q)));
            } else if (type == RES_XML_START_ELEMENT) {
                // ResXMLTree_attrExt {ns, name, uint16 attributeStart, attributeSize, attributeCount, ...}
                int ext = p + headerSize;
                int start = u16(b, ext + 8), attrSize = u16(b, ext + 10), attrCount = u16(b, ext + 12);
                for (int i = 0; i < attrCount; i++) fixValue(b, ext + start + i * attrSize + 12);
            } else if (type == RES_XML_CDATA) {
                fixValue(b, p + headerSize + 4); // ResXMLTree_cdataExt {uint32 data, Res_value typedData}
            }
        }
    }

    // ---- R.java / R.txt ----

    static final Pattern HEX_ID = Pattern.compile("(?<!\\w)(0[xX]7[fF])(\\p{XDigit}{2})(\\p{XDigit}{4})\\b");

    static void swapHexLiterals(Path file) throws IOException {
        Matcher m = HEX_ID.matcher(Files.readString(file));
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int t = Integer.parseInt(m.group(2), 16);
            String repl = m.group();
            if (t == typeA || t == typeB) {
                swapped++;
                String hex = String.format("%02x", t == typeA ? typeB : typeA);
                if (!m.group(2).equals(m.group(2).toLowerCase())) hex = hex.toUpperCase();
                repl = m.group(1) + hex + m.group(3);
            }
            m.appendReplacement(sb, repl);
        }
        Files.writeString(file, m.appendTail(sb));
    }
}
