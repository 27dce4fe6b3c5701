/*
 * Reads and writes whole files from string paths: plain text, Java-serialized objects, and
 * channel-to-channel copies. The text and object methods first resolve the path through getFile,
 * which creates missing parent directories. I/O failures are printed to standard error and come
 * back as an empty Optional, false, or no effect instead of being thrown.
 */
package com.tordavia.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Optional;

public class FileUtil {

    /**
     * Returns the file for the path, creating missing parent directories only when the path does
     * not exist yet; an existing path is returned as given.
     */
    public static Optional<File> getFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            // a bare file name is resolved against the working directory
            if (BeanUtil.isEmpty(parentFile)) {
                String location = System.getProperty("user.dir");
                // For example, "out.txt" with a working directory of /app becomes /app/out.txt,
                // whose parent /app is then checked.
                String dirPath = location + File.separator + path;
                file = new File(dirPath);
                parentFile = file.getParentFile();
            }
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
        return Optional.of(file);
    }

    public static void writeFile(String content, String path) {
        Optional<File> fileOptional = getFile(path);
        if(fileOptional.isPresent()) {
            File file = fileOptional.get();
            try(OutputStream outputStream = new FileOutputStream(file)) {
                // getBytes uses the platform default charset, and FileOutputStream replaces any
                // earlier contents of the file.
                outputStream.write(content.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void writeObject(Object object, String path) {
        Optional<File> fileOptional = getFile(path);
        if(fileOptional.isPresent()) {
            File file = fileOptional.get();
            try(OutputStream outputStream = new FileOutputStream(file);
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream)) {
                // The object and everything it references must be Serializable; otherwise the
                // IOException is printed and the file may be left partly written.
                objectOutputStream.writeObject(object);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static <T> Optional<T> readObject(Class<T> clazz, String path) {
        Optional<File> fileOptional = getFile(path);
        if(fileOptional.isPresent()) {
            try(InputStream inputStream = new FileInputStream(fileOptional.get());
                ObjectInputStream objectInputStream = new ObjectInputStream(inputStream)) {
                // The cast is unchecked and clazz is not consulted, so a stored object of another
                // type fails only where the caller uses the result.
                T t = (T)objectInputStream.readObject();
                return Optional.of(t);
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return Optional.empty();
    }

    public static boolean transferFile(FileInputStream fileInputStream, FileOutputStream fileOutputStream) {
        // Closing these channels at the end of the block also closes both streams passed in, so
        // callers cannot reuse them afterwards.
        try(FileChannel inputChannel = fileInputStream.getChannel();
            FileChannel outputChannel = fileOutputStream.getChannel()) {
            long position = 0;
            long size = inputChannel.size();
            long count;
            // transferTo may copy fewer bytes than asked, so the loop resumes from position; with
            // size 10 and a first transfer of 6, the next call asks for 4 from offset 6.
            while(position < size && (count = inputChannel.transferTo(position, size - position, outputChannel)) > 0) {
                position += count;
            }
            // An empty source copies nothing and so reports false, the same as a failure.
            return position > 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean transferFile(String sourcePath, FileOutputStream fileOutputStream) {
        try(FileInputStream fileInputStream = new FileInputStream(sourcePath)) {
            return FileUtil.transferFile(fileInputStream, fileOutputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean transferFile(FileInputStream fileInputStream, String destPath) {
        // Opening the destination creates or truncates it; getFile is not used here, so its parent
        // directory must already exist.
        try(FileOutputStream fileOutputStream = new FileOutputStream(destPath)) {
            return FileUtil.transferFile(fileInputStream, fileOutputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean transferFile(String sourcePath, String destPath) {
        try(FileInputStream fileInputStream = new FileInputStream(sourcePath);
            FileOutputStream fileOutputStream = new FileOutputStream(destPath)) {
            return FileUtil.transferFile(fileInputStream, fileOutputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
