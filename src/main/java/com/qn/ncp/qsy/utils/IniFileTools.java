/*
 * Holds an INI file as an insertion-ordered map of section to key to value. The File constructor
 * parses a file through set, get reads, and save writes every section back. Comment lines, blank
 * lines and malformed lines are dropped while parsing, so save never writes them back.
 */
package com.qn.ncp.qsy.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/** INI file: "[section]" lines, "key=value" lines, ";" or "#" comments (UTF-8). */
public class IniFileTools {
    /**
     * LinkedHashMap keeps sections and keys in first-seen order for save. Keys that appear before
     * any header go under section "", which save writes as "[]".
     */
    private final Map<String, Map<String, String>> sections = new LinkedHashMap<>();

    public IniFileTools() {
    }

    public IniFileTools(File file) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String section = "";
            // Each line is trimmed first, so indented headers, keys and comment markers are still
            // recognised.
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                // Example: "[ db ]" becomes section "db". The section stays current until the next
                // header line.
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = line.substring(1, line.length() - 1).trim();
                } else if (!line.startsWith(";") && !line.startsWith("#") && line.indexOf('=') > 0) {
                    int i = line.indexOf('=');
                    set(section, line.substring(0, i).trim(), line.substring(i + 1).trim());
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * The section is created on first use; an existing key is overwritten.
     */
    public void set(String section, String key, String value) {
        Map<String, String> m = sections.get(section);
        if (m == null) {
            m = new LinkedHashMap<>();
            sections.put(section, m);
        }
        m.put(key, value);
    }

    /**
     * Returns null when either the section or the key is missing; otherwise the stored String,
     * typed as Object.
     */
    public Object get(String section, String key) {
        Map<String, String> m = sections.get(section);
        return m == null ? null : m.get(key);
    }

    public void save(File file) throws IOException {
        // Replaces the whole file. Keys and values are written exactly as stored, without trimming
        // or escaping.
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            for (Map.Entry<String, Map<String, String>> s : sections.entrySet()) {
                out.write("[" + s.getKey() + "]\n");
                for (Map.Entry<String, String> e : s.getValue().entrySet()) {
                    out.write(e.getKey() + "=" + e.getValue() + "\n");
                }
            }
        } finally {
            out.close();
        }
    }
}
