/*
 * Checks FileUtil against real files in a JUnit temporary folder: building paths with missing
 * parent folders, replacing or creating text files, a serialized map round trip, and copying bytes
 * through four transferFile signatures, including false for bad sources.
 */
package com.tordavia.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Optional;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilTest {

    /**
     * JUnit supplies a fresh temporary directory for each test, so files never leak between tests.
     */
    @TempDir
    Path dir;

    @Test
    void getFileMakesMissingFoldersAndResolvesBareNameAgainstWorkingDirectory() {
        // Neither a nor b exists yet, so the folder check below proves getFile created them.
        Path path = dir.resolve("a/b/c.txt");
        assertEquals(path.toFile(), FileUtil.getFile(path.toString()).get());
        assertTrue(Files.isDirectory(dir.resolve("a/b")));

        // A relative name resolves against the user.dir property, so this case targets the working
        // directory.
        File bare = FileUtil.getFile("bare-name.txt").get();
        assertEquals(new File(System.getProperty("user.dir"), "bare-name.txt"), bare);
    }

    @Test
    void writeFileReplacesTextOfExistingFileAndMakesMissingOne() throws IOException {
        // The old text is longer than the new one, so the exact match below fails unless the old
        // content is fully replaced.
        Path existing = Files.writeString(dir.resolve("existing.txt"), "old text, longer");
        FileUtil.writeFile("new", existing.toString());
        assertEquals("new", Files.readString(existing));

        Path missing = dir.resolve("folder/missing.txt");
        FileUtil.writeFile("new", missing.toString());
        assertEquals("new", Files.readString(missing));
    }

    @Test
    void writeObjectThenReadObjectGivesItBack() {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", "value");
        String path = dir.resolve("x/y/map.ser").toString();
        FileUtil.writeObject(map, path);
        assertEquals(Optional.of(map), FileUtil.readObject(HashMap.class, path));

        // A file that was never written reads back as an empty Optional, not an exception.
        assertEquals(Optional.empty(), FileUtil.readObject(HashMap.class, dir.resolve("none.ser").toString()));
    }

    @Test
    void transferFileCopiesThroughEveryOverload() throws IOException {
        String source = Files.writeString(dir.resolve("source.txt"), "some bytes").toString();
        // Each signature gets its own destination, so one copy cannot hide another's failure.
        String[] dest = new String[4];
        for(int i = 0; i < dest.length; i++) {
            dest[i] = dir.resolve("dest" + i + ".txt").toString();
        }
        try(FileInputStream in = new FileInputStream(source); FileOutputStream out = new FileOutputStream(dest[0])) {
            assertTrue(FileUtil.transferFile(in, out));
        }
        try(FileOutputStream out = new FileOutputStream(dest[1])) {
            assertTrue(FileUtil.transferFile(source, out));
        }
        try(FileInputStream in = new FileInputStream(source)) {
            assertTrue(FileUtil.transferFile(in, dest[2]));
        }
        assertTrue(FileUtil.transferFile(source, dest[3]));
        for(String path : dest) {
            assertEquals("some bytes", Files.readString(Path.of(path)));
        }
    }

    @Test
    void transferFileFromMissingOrEmptySourceIsFalse() throws IOException {
        String dest = dir.resolve("dest.txt").toString();
        assertFalse(FileUtil.transferFile(dir.resolve("missing.txt").toString(), dest));
        String empty = Files.createFile(dir.resolve("empty.txt")).toString();
        // A source that exists but has zero bytes returns false, as a missing one does.
        assertFalse(FileUtil.transferFile(empty, dest));
    }

}
