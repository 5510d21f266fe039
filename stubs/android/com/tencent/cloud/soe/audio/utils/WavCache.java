// Stand-in for the Tencent SOE oral-evaluation SDK (com.tencent.cloud.soe), which is not served:
// its helper that saves recorded PCM samples and wraps them in a WAV file.
package com.tencent.cloud.soe.audio.utils;

import com.tencent.cloud.soe.audio.data.TAIDataSource;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WavCache {

    public static DataOutputStream creatPmcFileByPath(String dir, String name) throws IOException {
        File file = new File(dir, name);
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        return new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
    }

    /** Writes the first len samples, little-endian, as PCM expects. */
    public static void savePcmData(DataOutputStream out, short[] data, int len) {
        if (out == null) return;
        try {
            for (int i = 0; i < len && i < data.length; i++) {
                out.writeByte(data[i] & 0xff);
                out.writeByte((data[i] >> 8) & 0xff);
            }
        } catch (IOException ignored) {
        }
    }

    public static void closeDataOutputStream(DataOutputStream out) {
        if (out == null) return;
        try {
            out.close();
        } catch (IOException ignored) {
        }
    }

    /** Writes dir/name (PCM) as a WAV file beside it; returns the WAV file's path, or null. */
    public static String makePCMFileToWAVFile(String dir, String name) {
        File pcm = new File(dir, name);
        if (!pcm.exists()) return null;
        String base = name.endsWith(".pcm") ? name.substring(0, name.length() - 4) : name;
        File wav = new File(dir, base + ".wav");
        long dataLen = pcm.length();
        int byteRate = TAIDataSource.SAMPLE_RATE * 2;
        try (InputStream in = new FileInputStream(pcm);
             OutputStream out = new BufferedOutputStream(new FileOutputStream(wav))) {
            out.write("RIFF".getBytes("US-ASCII"));
            writeInt(out, (int) (36 + dataLen));
            out.write("WAVEfmt ".getBytes("US-ASCII"));
            writeInt(out, 16);
            writeShort(out, 1);
            writeShort(out, 1);
            writeInt(out, TAIDataSource.SAMPLE_RATE);
            writeInt(out, byteRate);
            writeShort(out, 2);
            writeShort(out, 16);
            out.write("data".getBytes("US-ASCII"));
            writeInt(out, (int) dataLen);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        } catch (IOException e) {
            return null;
        }
        return wav.getAbsolutePath();
    }

    private static void writeInt(OutputStream out, int v) throws IOException {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
        out.write((v >> 16) & 0xff);
        out.write((v >> 24) & 0xff);
    }

    private static void writeShort(OutputStream out, int v) throws IOException {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }
}
