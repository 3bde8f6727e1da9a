/*
 * Scrambles or restores a file in place by XOR-ing each byte with its offset inside a 32768-byte
 * block, mapping each block into memory read-write. Because XOR with the same value twice restores
 * a byte, decryptFile and encryptFile apply the identical transform. encryptFile also renames the
 * file by appending CIPHER_SUFFIX. Both report progress per byte to an optional listener and
 * return false on any exception, after which blocks already forced stay transformed.
 */
package com.welmebex.ep.util;

import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class FileCipher {
    //加密文件后缀名
    public static final String CIPHER_SUFFIX = ".cipher";

    //每多少字节异或一次
    private static final int BLOCK_SIZE = 32768;

    //解密操作
    public static boolean decryptFile(String path, ProgressListener progressCallback) {
        try {
            long now = System.currentTimeMillis();
            File file = new File(path);

            RandomAccessFile raf = new RandomAccessFile(file,"rw");
            long fileLength = raf.length();

            FileChannel inOutc = raf.getChannel();

            //整块数目
            long blockNums = fileLength/BLOCK_SIZE;
            //剩余块字节数
            long remainSize = fileLength % BLOCK_SIZE;

            //循环整数块
            for (int i = 0; i < blockNums; i++) {
                // For a 70000-byte file there are 2 full blocks, at 0 and 32768, and a 4464-byte
                // tail at 65536.
                int startPos = i * BLOCK_SIZE;
                MappedByteBuffer out = inOutc.map(FileChannel.MapMode.READ_WRITE, startPos, BLOCK_SIZE);
                //执行异或逻辑
                for (int j = 0; j < BLOCK_SIZE; j++) {
                    byte b = out.get(j);
                    // The int j is XOR-ed before the cast, so only its low 8 bits count: at j =
                    // 300 the byte is XOR-ed with 44, and the pattern repeats every 256 bytes.
                    b = (byte) (b ^ j);
                    out.put(j, b);

                    // Called once per byte with the absolute offset, so the last call reports
                    // fileLength - 1, not fileLength.
                    if (progressCallback != null) {
                        progressCallback.onProgress(startPos+j, fileLength);
                    }
                }

                // force writes this block's changes back to the file before the next block is
                // mapped.
                out.force();
                ((Buffer) out).clear();
            }

            //读取剩余字节
            long readOffset = blockNums*BLOCK_SIZE;

            // The tail uses the same per-index XOR starting at 0; for an empty file or an exact
            // multiple of the block size, a zero-length region is mapped and the loop does
            // nothing.
            MappedByteBuffer out = inOutc.map(FileChannel.MapMode.READ_WRITE, readOffset, remainSize);
            //执行异或逻辑
            for (int i = 0; i < remainSize; i++) {
                byte b = out.get(i);
                b = (byte) (b ^ i);
                out.put(i, b);
                if (progressCallback != null) {
                    progressCallback.onProgress(readOffset+i, fileLength);
                }
            }

            out.force();
            ((Buffer) out).clear();

            inOutc.close();
            raf.close();

            // Integer division logs whole seconds, so 1999 ms shows as "1s".
            Log.d("解密用时：", ((System.currentTimeMillis()-now)/1000)+"s");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    //加密操作
    public static boolean encryptFile(String path, ProgressListener progressCallback) {
        try {
            long now = System.currentTimeMillis();
            File file = new File(path);

            RandomAccessFile raf = new RandomAccessFile(file,"rw");
            long fileLength = raf.length();

            FileChannel inOutc = raf.getChannel();

            //整块数目
            long blockNums = fileLength/BLOCK_SIZE;
            //剩余块字节数
            long remainSize = fileLength % BLOCK_SIZE;

            //循环整数块
            for (int i = 0; i < blockNums; i++) {
                int startPos = i * BLOCK_SIZE;
                // Same mapping and XOR as decryptFile, so running one after the other gives back
                // the original bytes.
                MappedByteBuffer out = inOutc.map(FileChannel.MapMode.READ_WRITE, startPos, BLOCK_SIZE);
                //执行异或逻辑
                for (int j = 0; j < BLOCK_SIZE; j++) {
                    byte b = out.get(j);
                    b = (byte) (b ^ j);
                    out.put(j, b);

                    if (progressCallback != null) {
                        progressCallback.onProgress(startPos+j, fileLength);
                    }
                }

                out.force();
                ((Buffer) out).clear();
            }

            //读取剩余字节
            long readOffset = blockNums*BLOCK_SIZE;

            MappedByteBuffer out = inOutc.map(FileChannel.MapMode.READ_WRITE, readOffset, remainSize);
            //执行异或逻辑
            for (int i = 0; i < remainSize; i++) {
                byte b = out.get(i);
                b = (byte) (b ^ i);
                out.put(i, b);
                if (progressCallback != null) {
                    progressCallback.onProgress(readOffset+i, fileLength);
                }
            }

            out.force();
            ((Buffer) out).clear();

            inOutc.close();
            raf.close();

            // The rename happens only after the channel and file are closed; the new name is the
            // old path plus ".cipher".
            file.renameTo(new File(file.getPath() + CIPHER_SUFFIX));

            Log.d("加密用时：", ((System.currentTimeMillis()-now)/1000)+"s");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    /**
     * Receives the offset of the byte just processed and the total file length.
     */
    public interface ProgressListener {
        void onProgress(long bytesRead, long contentLength);
    }
}
