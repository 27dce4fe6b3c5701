/*
 * Prints the value of each base64 image found in the HTML page from the first argument, then saves
 * the map and a copy of the page into the folder from the second.
 */
import com.tordavia.common.util.FileUtil;
import com.tordavia.common.util.RegexUtil;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

// java -cp target/classes example/Example.java PAGE.html OUT_FOLDER
public class Example {

    public static void main(String[] args) throws Exception {
        String page = args[0];
        Map<String, String> images = RegexUtil.parseBase64ImgMap(Files.readString(Path.of(page)));
        images.values().forEach(System.out::println);

        String saved = args[1] + "/images.ser";
        FileUtil.writeObject(images, saved);
        // If reading the map back gives an absent result, this prints 0 rather than throwing.
        System.out.println("images loaded back: " + FileUtil.readObject(HashMap.class, saved).map(Map::size).orElse(0));

        System.out.println("page copied: " + FileUtil.transferFile(page, args[1] + "/page.html"));
    }

}
