/*
 * Finds quoted base64 image data URIs in a text, such as HTML attribute values, and maps each URI
 * to its image subtype.
 */
package com.tordavia.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * Group 1 is the URI without quotes and group 2 the subtype, cut at the first ";base64,", so
     * "data:image/png;base64,AAA" gives "png".
     */
    private static final String BASE64_IMG = "\"(data:image/(.+?);base64,.+?)\"";

    public static Map<String, String> parseBase64ImgMap(String content) {
        Map<String, String> result = new HashMap<>();
        Optional<Matcher> matcherOptional = generateMatcher(BASE64_IMG, content);
        if(matcherOptional.isPresent()) {
            Matcher matcher = matcherOptional.get();
            while(matcher.find()) {
                String src = matcher.group(1);
                String imgType = matcher.group(2);
                // Identical URIs collapse into one map entry.
                result.put(src, imgType);
            }
        }
        return result;
    }

    private static Optional<Matcher> generateMatcher(String regex, String content) {
        if(!BeanUtil.isEmpty(content) && !BeanUtil.isEmpty(regex)) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(content);
            return Optional.of(matcher);
        }
        return Optional.empty();
    }

}
