/*
 * Writes a byte array to a path, creating the file when it is missing and replacing any earlier
 * content, then returns the File object.
 */
package com.welmebex.ep.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileWriteUtils {
    public static File writeBytesToFile(String filepath,byte[] bytes){

        if(filepath==null){
            return null;
        }

        OutputStream output = null;
        File file=null;
        try{
            //创建文件
            file=new File(filepath);
            // A failure at any step is printed and the File is still returned, so a non-null
            // result does not prove the bytes were written; null bytes make write throw and end
            // the same way.
            if(!file.exists()){
                file.createNewFile();
            }
            //将字节写入到文件中
            output = new FileOutputStream(file);
            output.write(bytes);
            output.close();
            // Nulling output after a successful close stops the finally block from closing it a
            // second time.
            output=null;

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(null != output){
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
