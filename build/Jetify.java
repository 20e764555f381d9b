/*
 * Rewrites class files in place: main walks each folder argument and passes each .class file to
 * rewrite, writing back only when bytes are returned. rewrite copies the header, re-emits every
 * constant-pool entry with Utf8 entries passed through map, then copies the rest unchanged; that
 * rest stays valid because it refers to constants by index, not by byte offset.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;

/**
 * Build step: rewrites the support-library names that ARouter 1.5.2 and Glide 3.7.0 were built
 * against to their androidx names, in the constant pools of the class files under each folder given.
 */
public class Jetify {
    /**
     * Pairs of old and new name, each matched as a substring, so a longer name such as
     * android/support/v4/app/FragmentManager is rewritten too.
     */
    static final String[][] NAMES = {
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
            {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
            {"android/support/annotation/", "androidx/annotation/"},
    };

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            try (var files = Files.walk(Paths.get(dir))) {
                // Iterating through a method reference instead of forEach with a lambda lets
                // IOException from the body propagate.
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    byte[] in = Files.readAllBytes(p);
                    byte[] out = rewrite(in);
                    if (out != null) Files.write(p, out);
                }
            }
        }
    }

    static String map(String s) {
        for (String[] n : NAMES) {
            // Also maps the dotted form. For example, descriptor Landroid/support/v4/app/Fragment;
            // becomes Landroidx/fragment/app/Fragment;.
            s = s.replace(n[0], n[1]).replace(n[0].replace('/', '.'), n[1].replace('/', '.'));
        }
        return s;
    }

    static byte[] rewrite(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        // Pool entries are numbered 1 to count - 1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // Tag 1 is Utf8: a two-byte length plus modified UTF-8, the layout readUTF and
                    // writeUTF use.
                    String s = in.readUTF();
                    String m = map(s);
                    changed |= !m.equals(s);
                    out.writeUTF(m);
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 5: case 6:
                    out.writeLong(in.readLong());
                    // Long and double entries take two pool slots, so the next index is skipped.
                    i++;
                    break;
                default:
                    // An unknown tag leaves the entry size unknown, so the pool cannot be walked
                    // further.
                    throw new IOException("constant tag " + tag);
            }
        }
        // null tells main to leave the file untouched.
        if (!changed) return null;
        in.transferTo(out);
        return bytes.toByteArray();
    }
}
