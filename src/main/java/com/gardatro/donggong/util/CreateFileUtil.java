/*
 * Static helpers that create files, directories and temporary files, and that append a line of
 * text to a file. createFile(fileName, content) builds a .txt path in the download folder, creates
 * the file only if it is absent, then fills it through writeFileContent, which rewrites the file
 * as its old lines plus the new one. The path-based createFile, createDir and createTempFile
 * return false or null and print a message instead of throwing, and createTempFile relies on
 * createDir for a missing folder. filenameTemp is a static field that each two-argument createFile
 * call overwrites.
 */
package com.gardatro.donggong.util;

import android.os.Environment;

import com.gardatro.donggong.app.App;
import com.lzy.okserver.download.DownloadManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 *
 *  创建本地文件封装类
 *
 */
public class CreateFileUtil {

    private static String filenameTemp;
    private static String path = "D:\\file\\";
    private final static String IMA_PATH = Environment.getExternalStorageDirectory() + "/" + App.getApplication().getPackageName() + "/images";
    /**
     * 创建文件
     *
     * @param fileName    文件名称
     * @param filecontent 文件内容
     * @return 是否创建成功，成功则返回true
     */
    public static boolean createFile(String fileName, String filecontent) {
        Boolean bool = false;
        // Example: fileName notes gives the target folder string followed directly by notes.txt,
        // so the folder string must end with a separator for the file to land inside it.
        filenameTemp = DownloadManager.getInstance().getTargetFolder() + fileName + ".txt";//文件路径+名称+文件类型
        File file = new File(filenameTemp);
        try {
            // An existing file is left untouched and the method returns false; true means only
            // that a new file was created, because the result of writeFileContent is not checked.
            if (!file.exists()) {
                file.createNewFile();//创建文件
                bool = true;
                L.d("success create file,the file is " + filenameTemp);
                //创建文件成功后写入内容到文件里
                writeFileContent(filenameTemp, filecontent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    /**
     * 向文件中写入内容
     *
     * @param filepath 文件路径与名称
     * @param newstr   写入的内容
     * @return 是否写入成功
     * @throws IOException 关闭流失败时抛出
     */
    public static boolean writeFileContent(String filepath, String newstr) throws IOException {
        Boolean bool = false;
        // Ends the new line with \r\n on every platform, while the rewritten old lines use
        // line.separator.
        String filein = newstr + "\r\n";//新写入的行，换行
        String temp = "";

        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        FileOutputStream fos = null;
        PrintWriter pw = null;
        try {
            File file = new File(filepath);//文件路径(包括文件名称)
            //将文件读入输入流
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            StringBuffer buffer = new StringBuffer();

            //文件原有内容
            for (int i = 0; (temp = br.readLine()) != null; i++) {
                buffer.append(temp);
                // 行与行之间的分隔符
                buffer = buffer.append(System.getProperty("line.separator"));
            }
            buffer.append(filein);

            // Opening the output stream truncates the file, which is why all of the old contents
            // are read into the buffer first.
            fos = new FileOutputStream(file);
            pw = new PrintWriter(fos);
            pw.write(buffer.toString().toCharArray());
            pw.flush();
            // PrintWriter keeps write errors to itself, such as a full disk.
            bool = !pw.checkError();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //不要忘记关闭
            if (pw != null) {
                pw.close();
            }
            if (fos != null) {
                fos.close();
            }
            if (br != null) {
                br.close();
            }
            if (isr != null) {
                isr.close();
            }
            if (fis != null) {
                fis.close();
            }
        }
        return bool;
    }

    /**
     * 创建单个文件
     *
     * @param destFileName 文件名称，包含路径
     * @return 创建成功，返回true,否则返回false
     */
    public static boolean createFile(String destFileName) {
        boolean createFileFxg = false;
        File file = new File(destFileName);//destFileName 完整路径包含文件名
        // Each failure path returns false after printing a message: the file already exists, the
        // name ends in a separator, or the parent folder cannot be made.
        if (file.exists()) {
            System.out.println("创建单个文件" + destFileName + "失败，目标文件已存在！");
            return createFileFxg;
        }
        if (destFileName.endsWith(File.separator)) {
            System.out.println("创建单个文件" + destFileName + "失败，目标文件不能为目录！");
            return createFileFxg;
        }
        //判断目标文件所在的目录是否存在
        if (!file.getParentFile().exists()) {
            //如果目标文件所在的目录不存在，则创建父目录
            System.out.println("目标文件所在目录不存在，准备创建它！");
            if (!file.getParentFile().mkdirs()) {
                System.out.println("创建目标文件所在目录失败！");
                return createFileFxg;
            }
        }
        //创建目标文件
        try {
            // createNewFile returns false if the file appeared in the meantime, and an IOException
            // from it is also mapped to false.
            if (file.createNewFile()) {
                System.out.println("创建单个文件" + destFileName + "成功！");
                createFileFxg = true;
                return createFileFxg;
            } else {
                System.out.println("创建单个文件" + destFileName + "失败！");
                return createFileFxg;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("创建单个文件" + destFileName + "失败！" + e.getMessage());
            return createFileFxg;
        }
    }

    /**
     * 创建目录
     *
     * @param destDirName 目标目录名
     * @return 目录创建成功放回true，否则返回false
     */
    public static boolean createDir(String destDirName) {
        boolean created = false;
        File dir = new File(destDirName);
        // An existing directory counts as failure, so callers that only need the directory to
        // exist must check exists() first, as createTempFile does.
        if (dir.exists()) {
            System.out.println("创建目录" + destDirName + "失败，目标目录已经存在");
            return created;
        }
        if (!destDirName.endsWith(File.separator)) {
            destDirName = destDirName + File.separator;
        }
        //创建目录
        if (dir.mkdirs()) {
            System.out.println("创建目录" + destDirName + "成功！");
            created = true;
            return created;
        } else {
            System.out.println("创建目录" + destDirName + "失败！");
            return created;
        }
    }

    /**
     * 创建临时文件
     *
     * @param prefix  临时文件名的前缀
     * @param suffix  临时文件名的后缀
     * @param dirName 临时文件创建的目录(文件夹)，如果为null则创建在默认目录
     * @return 临时文件名
     */
    public static String createTempFile(String prefix, String suffix, String dirName) {
        File tempFile = null;
        // With a null dirName the JVM's default temporary folder is used. File.createTempFile
        // throws IllegalArgumentException, which is not caught here, when prefix is shorter than
        // three characters.
        if (dirName == null) {
            try {
                //在默认文件夹下创建临时文件
                tempFile = File.createTempFile(prefix, suffix);
                //返回临时文件的路径
                return tempFile.getCanonicalPath();
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("创建临时文件失败！" + e.getMessage());
                return null;
            }

        } else {
            File dir = new File(dirName);
            //如果临时文件所在目录不存在，首先创建
            if (!dir.exists()) {
                if (!CreateFileUtil.createDir(dirName)) {
                    System.out.println("创建临时文件失败，不能创建临时文件所在的目录！");
                    return null;
                }
            }
            try {
                //在指定文件夹下创建临时文件
                tempFile = File.createTempFile(prefix, suffix, dir);
                //返回临时文件的路径
                return tempFile.getCanonicalPath();
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("创建临时文件失败！" + e.getMessage());
                return null;
            }
        }
    }
}
