/*
 * Runs config maintenance tasks from the command line. main collects "-flag value" pairs into a
 * Param map, finds the Task whose name matches the -t value, checks that task's required params
 * and passes the map to its runner. The three tasks are: dump a parsed licensee config as pretty
 * JSON; diff the Map fields of two pre-parsing configs; list the licensees whose option equals a
 * given value. Each task builds its Parser through createParser, and writeToFile and Writer
 * produce the text outputs.
 */
package com.bralevo.live.config;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bralevo.live.config.enums.Type;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"WeakerAccess", "unused"})
public class Scripts {

    // A do-nothing prefs implementation: read leaves the options as they are and no saved
    // credentials are supplied. createParser passes it to every Parser built here.
    private static final ConfigPrefsInterface stub = new ConfigPrefsInterface() {
        @Override
        public void read(Parser parser, Parser.PreParsingConfig preParsingConfig, List<ConfigOptionHolder> options) {

        }

        @Override
        public CredentialsProvider getSavedCredentials() {
            return null;
        }
    };

    // A dash token selects a Param by case-insensitive name. An unknown flag leaves the previous
    // selection in place. A value token is bound to the selected Param and then clears it, and a
    // repeated flag overwrites the earlier value. For example, "-t compare -cd cfg -f1 a -f2 b -o
    // out" fills TASK, CONFIG_DIR, FILE1, FILE2 and OUTPUT.
    public static void main(String[] args) {
        EnumMap<Param, String> paramsMap = new EnumMap<>(Param.class);
        Param currentParam = null;
        for (String arg : args) {
            if (arg.startsWith("-")) {
                // Only one leading dash is stripped, so "--t" searches for the name "-t" and
                // selects nothing.
                String name = arg.substring(1, arg.length());
                for (Param param : Param.values()) {
                    if (param.name.equalsIgnoreCase(name)) {
                        currentParam = param;
                        break;
                    }
                }
            } else {
                // This is break, not continue: a value with no flag before it stops parsing, and
                // every later argument is ignored.
                if (currentParam == null) break;
                paramsMap.put(currentParam, arg);
                currentParam = null;
            }
        }
        // Required params are checked in EnumSet (declaration) order, and only the first missing
        // one is reported before returning without running the task.
        String taskName = paramsMap.get(Param.TASK);
        if (taskName != null) {
            for (Task task : Task.values()) {
                if (task.name.equalsIgnoreCase(taskName)) {
                    for (Param requiredParam : task.requiredParams) {
                        if (paramsMap.get(requiredParam) == null) {
                            System.out.println(String.format("Parameter -%s for task %s not set", requiredParam.name, taskName));
                            return;
                        }
                    }
                    task.runner.run(paramsMap);
                    return;
                }
            }
            System.out.println("Error! No task found with name " + taskName);
        } else {
            System.out.println("Error! Task is not specified");
        }
    }

    // One option whose value differs: before comes from file1 and after from file2, with ""
    // standing for an absent key.
    private static class Diff {
        final String category;
        final String option;
        final String before;
        final String after;

        private Diff(String category, String option, String before, String after) {
            this.category = category;
            this.option = option;
            this.before = before;
            this.after = after;
        }
    }

    // Thrown by hasConfig when no category of Config declares the requested key.
    public static class OptionNotFoundException extends Exception {
    }

    // Callback that supplies content only; writeToFile opens and closes the stream around it.
    private interface Writer {

        void write(PrintWriter out);
    }


    private enum Task {
        PARSE_AND_SAVE("parse_and_save", EnumSet.of(Param.CONFIG_DIR, Param.LICENSEE, Param.OUTPUT),
                (params) -> parseConfigAndWriteToFile(
                        params.get(Param.CONFIG_DIR),
                        params.get(Param.LICENSEE),
                        params.get(Param.OUTPUT)
                )),
        COMPARE("compare", EnumSet.of(Param.CONFIG_DIR, Param.FILE1, Param.FILE2, Param.OUTPUT),
                (params) -> compare(
                        params.get(Param.CONFIG_DIR),
                        params.get(Param.FILE1),
                        params.get(Param.FILE2),
                        params.get(Param.OUTPUT)
                )),
        /**
         * PRODUCTION is optional here. Any value other than exactly "true" (case-sensitive),
         * including an absent flag, turns the production filter off.
         */
        FIND_LICENSEES("find_licensees", EnumSet.of(Param.LICENSEES_INFO, Param.CONFIG_DIR, Param.KEY, Param.VALUE, Param.OUTPUT),
                (params) -> findLicenseesWithConfig(
                        params.get(Param.LICENSEES_INFO),
                        params.get(Param.CONFIG_DIR),
                        params.get(Param.KEY),
                        params.get(Param.VALUE),
                        "true".equals(params.get(Param.PRODUCTION)),
                        params.get(Param.OUTPUT)
                ))
        ;

        final String name;
        final Set<Param> requiredParams;
        final TaskRunner runner;

        Task(String name, Set<Param> requiredParams, TaskRunner runner) {
            this.name = name;
            this.requiredParams = requiredParams;
            this.runner = runner;
        }
    }


    // Each name is the flag text without its dash, matched case-insensitively in main.
    private enum Param {
        TASK("t"),
        CONFIG_DIR("cd"),
        LICENSEE("l"),
        OUTPUT("o"),
        FILE("f"),
        FILE1("f1"),
        FILE2("f2"),
        PRODUCTION("p"),
        LICENSEES_INFO("li"),
        KEY("k"),
        VALUE("v"),
        ;

        final String name;

        Param(String name) {
            this.name = name;
        }
    }

    // Receives the whole parsed map, so optional params that were not given read as null.
    interface TaskRunner {

        void run(Map<Param, String> params);
    }

    private static void parseConfigAndWriteToFile(String configDir, String licensee, String output) {
        Parser parser = createParser(configDir);
        System.out.println(String.format("Parsing config for %s at %s...", licensee, configDir));
        Config config = parser.parse(licensee);
        GsonBuilder gsonBuilder = new GsonBuilder()
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Skips any field named "credentials" in any class, and only during
                        // serialization.
                        return f.getName().equals("credentials");
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
        ;
        Gson gson = gsonBuilder.setPrettyPrinting().create();

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(output);
            // The JSON is encoded with the platform default charset. An IOException is printed and
            // the success message is skipped.
            fileOutputStream.write(gson.toJson(config).getBytes());
            System.out.println("Result saved at " + output);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // The output file is written only when differences exist. With none, nothing is printed after
    // the "Comparing" line and any existing output file is left untouched.
    private static void compare(String configDir, String file1, String file2, String output) {
        try {
            System.out.println(String.format("Comparing %s with %s...", file1, file2));
            List<Diff> diffList = compare(configDir, file1, file2);
            if (!diffList.isEmpty()) {
                Writer writer = out -> {
                    for (Diff diff : diffList) {
                        // For example, category "ui", option "theme" and values dark and light
                        // give "ui_theme: dark -> light".
                        out.println(String.format("%s_%s: %s -> %s", diff.category, diff.option, diff.before, diff.after));
                    }
                };
                writeToFile(output, writer);
                System.out.println("Result saved at " + output);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // FileOutputStream truncates an existing file. PrintWriter does not throw on write errors, so
    // only a failure to open the file is reported, by printing its stack trace.
    private static void writeToFile(String output, Writer writer) {
        PrintWriter out = null;
        try {
            out = new PrintWriter(new FileOutputStream(output));
            writer.write(out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) out.close();
        }
    }

    // Each declared field of PreParsingConfig whose declared type is exactly Map counts as a
    // category named after the field. The union of both files' keys is compared, so a key found
    // only in file1 with value 5 yields Diff(category, key, "5", ""). The order of diffs within a
    // category follows HashSet iteration and is not fixed.
    private static List<Diff> compare(String configDir, String file1, String file2) throws IllegalAccessException {
        Parser parser = createParser(configDir);

        List<Diff> diffList = new ArrayList<>();
        Parser.PreParsingConfig ppc1 = parser.getPreParsingConfig(file1);
        Parser.PreParsingConfig ppc2 = parser.getPreParsingConfig(file2);
        for (Field field : Parser.PreParsingConfig.class.getDeclaredFields()) {
            if (field.getType() == Map.class) {
                String category = field.getName();
                // Allows get to read the field even when it is not public.
                field.setAccessible(true);
                @SuppressWarnings("unchecked") Map<String, Parser.ValueHolder> map1 = (Map) field.get(ppc1);
                @SuppressWarnings("unchecked") Map<String, Parser.ValueHolder> map2 = (Map) field.get(ppc2);
                HashSet<String> keys = new HashSet<>();
                keys.addAll(map1.keySet());
                keys.addAll(map2.keySet());
                for (String key : keys) {
                    String v1 = stringValue(key, map1);
                    String v2 = stringValue(key, map2);
                    // A missing key and a value whose toString is "" both become "", so they
                    // compare equal and produce no Diff.
                    if (!v1.equals(v2)) {
                        diffList.add(new Diff(category, key, v1, v2));
                    }
                }
            }
        }
        return diffList;
    }

    // The output is written even when the list is empty, which happens when nothing matches or the
    // option does not exist.
    private static void findLicenseesWithConfig(String licenseesInfoFolder, String configDir, String key, String value, boolean production, String output) {
        List<String> licensees = findLicenseesWithConfig(new File(licenseesInfoFolder), configDir, key, value, production);
        Writer writer = out -> {
            for (String licensee : licensees) {
                out.println(licensee);
            }
        };
        writeToFile(output, writer);
    }

    private static List<String> findLicenseesWithConfig(File licenseesInfoFolder, String configDir, String key, String value, boolean production) {
        List<String> res = new ArrayList<>();
        for (File file : licenseesInfoFolder.listFiles((dir, filename) -> filename.endsWith(".txt"))) {
            // The text of each .txt file, read through Parser.readFile, is the name passed to
            // parse for that licensee.
            String configFileName = Parser.readFile(file.getAbsolutePath(), FileInputStream::new);
            Parser parser = createParser(configDir);
            Config config = parser.parse(configFileName);
            // When production is set, only configs whose debug.type is PRODUCTION are checked.
            if (!production || config.debug.type == Type.PRODUCTION) {
                try {
                    if (hasConfig(config, key, value)) {
                        // The licensee is the file name with ".txt" removed, e.g. "acme.txt" gives
                        // "acme".
                        res.add(file.getName().replace(".txt", ""));
                    }
                } catch (OptionNotFoundException e) {
                    System.out.println("Option " + key + " not found in config");
                    // The first config that lacks the option discards any matches collected so far
                    // and stops the scan.
                    res = Collections.emptyList();
                    break;
                }
            }

        }
        return res;
    }

    // Looks for a category whose type declares a field named key. The first such category decides
    // the result by comparing value with the field's toString, e.g. key "timeout" holding 30
    // matches value "30". A missing or inaccessible field moves on to the next category. When no
    // category yields a value, OptionNotFoundException is thrown.
    private static boolean hasConfig(Config config, String key, String value) throws OptionNotFoundException {
        for (Field category : Config.class.getDeclaredFields()) {
            if (isCategory(category)) {
                try {
                    Field field = category.getType().getDeclaredField(key);
                    Object actualValue = field.get(category.get(config));
                    return value.equals(actualValue.toString());
                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                }
            }
        }
        throw new OptionNotFoundException();
    }

    // Categories are the public final instance fields of Config.
    private static boolean isCategory(Field field) {
        int modifiers = field.getModifiers();
        return java.lang.reflect.Modifier.isPublic(modifiers) && java.lang.reflect.Modifier.isFinal(modifiers) && !java.lang.reflect.Modifier.isStatic(modifiers);
    }

    private static Parser createParser(String configDir) {
        // Names the parser opens are resolved as configDir + "/" + name.
        return new Parser(stub, file -> new FileInputStream(configDir + "/" + file), ConfigUtils.retrieveMetadata());
    }

    private static String stringValue(String key, Map<String, Parser.ValueHolder> map) {
        Parser.ValueHolder valueHolder = map.get(key);
        return valueHolder == null ? "" : valueHolder.value.toString();
    }

}
