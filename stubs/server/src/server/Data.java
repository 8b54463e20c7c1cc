package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The servers' data, held in memory: named tables of JSON rows, seeded from every *.json file of the data folder
 * (each an object of table name to rows), and the files it serves: those lying beside the seed (media/, uploads/)
 * and those uploaded to it.
 */
public class Data {
    private final Path folder;
    private final Map<String, JsonArray> tables = new HashMap<>();
    /** The files served, by path (e.g. "uploads/1-a.jpg"). */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextUpload;

    Data(Path folder) {
        this.folder = folder;
        reset();
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        tables.clear();
        uploads.clear();
        try (Stream<Path> files = Files.list(folder)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().collect(Collectors.toList())) {
                JsonObject seed = new JsonParser().parse(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                    tables.put(table.getKey(), table.getValue().getAsJsonArray());
                }
            }
            try (Stream<Path> seeded = Files.walk(folder)) {
                for (Path file : seeded.filter(f -> Files.isRegularFile(f) && !f.toString().endsWith(".json"))
                        .collect(Collectors.toList())) {
                    uploads.put(folder.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, n -> new JsonArray());
    }

    /** The rows of a table whose field equals the value (compared as text). */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        return rows(table, row -> value.equals(text(row, field)));
    }

    public synchronized List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement row : table(table)) {
            if (test.test(row.getAsJsonObject())) {
                found.add(row.getAsJsonObject());
            }
        }
        return found;
    }

    public synchronized JsonObject first(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row, giving it the next free number in the id field when it has none; returns the row. */
    public synchronized JsonObject insert(String table, String idField, JsonObject row) {
        if (!row.has(idField)) {
            int max = 0;
            for (JsonElement each : table(table)) {
                try {
                    max = Math.max(max, Integer.parseInt(text(each.getAsJsonObject(), idField)));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers do not count
                }
            }
            row.addProperty(idField, String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }

    /** The rows of a one-based page of the given size (page 1 for anything lower; empty past the end). */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.min((Math.max(page, 1) - 1) * size, rows.size());
        return rows.subList(from, Math.min(from + size, rows.size()));
    }

    /** Removes the rows whose field equals the value; returns how many went. */
    public synchronized int delete(String table, String field, String value) {
        JsonArray rows = table(table);
        int before = rows.size();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (value.equals(text(rows.get(i).getAsJsonObject(), field))) {
                rows.remove(i);
            }
        }
        return before - rows.size();
    }

    /** Keeps an uploaded file; returns the path it is served under (uploads/NAME). */
    public synchronized String saveUpload(String fileName, byte[] bytes) {
        String path = "uploads/" + (++nextUpload) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(path, bytes);
        return path;
    }

    synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    /** A field of a row as text ("" when absent or null). */
    public static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
