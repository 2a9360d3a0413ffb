// Stand-in for com.heiling.audio_record.Mp3Converter (a LAME wrapper, not served): encodes a raw
// 16-bit little-endian PCM file to MP3 with the served pure-Java LAME port de.sciss:jump3r.
// init sets the format, convertMp3 encodes the whole file with an encoder of its own, getConvertBytes
// tells how many PCM bytes have been read so far and -1 once no conversion is running.
package com.heiling.audio_record;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;

public class Mp3Converter {
    private static int inSampleRate = 44100;
    private static int inChannels = 1;
    private static int outChannels = 1;
    private static int outBitRate = 96;
    private static int quality = LameEncoder.QUALITY_HIGH;
    private static volatile long convertBytes = -1;

    /**
     * @param inSampleRate  PCM sample rate in Hz
     * @param inChannels    PCM channels
     * @param outChannels   MP3 channels (1 gives a mono MP3)
     * @param outSampleRate MP3 sample rate in Hz; LAME keeps the input rate when they are equal
     * @param outBitRate    MP3 bit rate in kbit/s
     * @param quality       LAME quality, 0 (best) to 9 (fastest)
     */
    public static synchronized void init(int inSampleRate, int inChannels, int outChannels,
                                         int outSampleRate, int outBitRate, int quality) {
        Mp3Converter.inSampleRate = inSampleRate;
        Mp3Converter.inChannels = inChannels;
        Mp3Converter.outChannels = outChannels;
        Mp3Converter.outBitRate = outBitRate;
        Mp3Converter.quality = quality;
    }

    public static synchronized void convertMp3(String inputPath, String mp3Path) throws IOException {
        AudioFormat source = new AudioFormat(inSampleRate, 16, inChannels, true, false);
        int mode = outChannels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_AUTO;
        LameEncoder encoder = new LameEncoder(source, outBitRate, mode, quality, false);
        byte[] pcm = new byte[encoder.getPCMBufferSize()];
        byte[] mp3 = new byte[encoder.getMP3BufferSize()];
        convertBytes = 0;
        try (InputStream in = new BufferedInputStream(new FileInputStream(inputPath));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(mp3Path))) {
            int read;
            while ((read = readFully(in, pcm)) > 0) {
                int encoded = encoder.encodeBuffer(pcm, 0, read, mp3);
                out.write(mp3, 0, encoded);
                convertBytes += read;
            }
            int flushed = encoder.encodeFinish(mp3);
            out.write(mp3, 0, flushed);
        } finally {
            encoder.close();
            convertBytes = -1;
        }
    }

    public static long getConvertBytes() {
        return convertBytes;
    }

    /** Each conversion closes its own encoder, so nothing is left open here. */
    public static void close() {
    }

    /** Fills the buffer as far as the stream allows, so only the last block is short. */
    private static int readFully(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = in.read(buffer, total, buffer.length - total);
            if (n < 0) break;
            total += n;
        }
        return total;
    }
}
