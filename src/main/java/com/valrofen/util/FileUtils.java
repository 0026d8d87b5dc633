package com.valrofen.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

/**
 * File reading and writing helpers.
 */
public class FileUtils {

    /**
     * Read all text from a file.
     *
     * @param strSource File name, absolute or relative to current directory.
     * @return The file contents as a string, or null if error.
     */
    public static StringBuilder readFile(String strSource) {
        // Any failure gives null, while an empty file gives an empty builder. Every line ends with
        // '\n', the last one too; the default charset is used.
        try {
            StringBuilder strBuilder = new StringBuilder();
            try (FileInputStream fstream = new FileInputStream(strSource)) {
                DataInputStream in = new DataInputStream(fstream);
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String strLine;
                while ((strLine = br.readLine()) != null) {
                    strBuilder.append(strLine).append('\n');
                }
                // Closing the outer stream also closes the FileInputStream it wraps.
                in.close();
                return strBuilder;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Write a string to a file.
     *
     * @param path Parameter.
     * @param contents The contents to write.
     * @param append Indicator of append contents.
     */
    public static void writeFile(String path, String contents, boolean append) {
        // Parent folders are created first; if mkdirs fails, the write fails and the error is
        // printed, not thrown.
        File pathName = new File(path);
        if (pathName.getParentFile() != null) {
            pathName.getParentFile().mkdirs(); // create all folders if necessary
        }
        try {
            // append true adds to the end, false replaces the file; try-with-resources flushes and
            // closes it.
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(pathName, append))) {
                writer.write(contents);
            }
        } catch (Exception e1) {
            System.out.println("FileUtils.write_to_file:  " + e1);
            e1.printStackTrace();
        }
    }   // end method writeFile

    /**
     * Create needed folders for a file name.
     *
     * @param path File name.
     */
    public static void ensureParentDirectory(String path) {
        File pathName = new File(path);
        // A bare file name has no parent, so nothing is created.
        if (pathName.getParentFile() != null) {
            pathName.getParentFile().mkdirs(); // create all folders if necessary
        }
    }
}
