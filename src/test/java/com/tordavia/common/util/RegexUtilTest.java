/*
 * Checks that RegexUtil.parseBase64ImgMap maps each base64 data URI in HTML to its image subtype,
 * and returns an empty map for null or empty input.
 */
package com.tordavia.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import org.junit.jupiter.api.Test;

class RegexUtilTest {

    @Test
    void parseBase64ImgMapFindsEachBase64ImageWithItsType() {
        String png = "data:image/png;base64,iVBORw0KGgo=";
        String jpeg = "data:image/jpeg;base64,/9j/4AAQ";
        // The plain logo.png source sits between the two data URIs and must not appear in the
        // result.
        String html = "<img src=\"" + png + "\"><img src=\"logo.png\"><img src=\"" + jpeg + "\">";
        assertEquals(Map.of(png, "png", jpeg, "jpeg"), RegexUtil.parseBase64ImgMap(html));
    }

    @Test
    void parseBase64ImgMapOfNullOrEmptyContentIsEmpty() {
        assertTrue(RegexUtil.parseBase64ImgMap(null).isEmpty());
        assertTrue(RegexUtil.parseBase64ImgMap("").isEmpty());
    }

}
