/*
 * Gathers the fixed values the desktop tool shares: groups of NAACCR item numbers, dictionary
 * resource paths, UI colors, fonts, icon file names, file filters and number formats. Loading the
 * class does real work. The base and default user dictionaries come from the NAACCR XML library
 * for version 220, and four more are parsed from XML files on the classpath. A final static block
 * then scans all six to build the sorted list of date item numbers. Java runs static initializers
 * in source order, so that block must stay after every dictionary it reads, and any loading
 * failure surfaces when the class is first used.
 */
package com.brasavia.naaccrprep.shared;

import com.brasavia.naaccrxml.NaaccrXmlDictionaryUtils;
import com.brasavia.naaccrxml.entity.dictionary.NaaccrDictionary;
import com.brasavia.naaccrxml.entity.dictionary.NaaccrDictionaryItem;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.FontUIResource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * This class is used to hold GUI constants.
 */
public final class GuiConstants {

    public static final String APP_VERSION = "2022.10.11";

    /**
     * The same number leads COUNTY_ITEM_NUMBERS, so a check for the county-at-diagnosis item alone
     * and a check against the whole county group both match item 89.
     */
    public static final int COUNTY_AT_DX_ANALYSIS_ITEM_NUMBER = 89;

    /**
     * The private constructor blocks instantiation; every member is static.
     */
    private GuiConstants() {
    }

    /**
     * Each item-number list is an immutable List.of instance: adding to one throws
     * UnsupportedOperationException, and contains() compares boxed Integers by value. Some numbers
     * sit in more than one list. For example, 100 is in both POSTAL_CODE_ITEM_NUMBERS and
     * CANADA_ITEM_NUMBERS, and 94 through 97 are in both COUNTY_ITEM_NUMBERS and USA_ITEM_NUMBERS,
     * so one item can match several groups.
     */
    public static final List<Integer> NHIA_ITEM_NUMBERS = List.of(191);

    public static final List<Integer> COUNTY_ITEM_NUMBERS = List.of(89, 90, 94, 95, 96, 97, 1840);

    public static final List<Integer> POSTAL_CODE_ITEM_NUMBERS = List.of(100, 1830, 1846);

    public static final List<Integer> CENSUS_TRACT_ITEM_NUMBERS = List.of(110, 125, 130, 135);

    /**
     * Left unassigned here and filled only by the date static block further down, once all
     * dictionaries are loaded; being final, it gets exactly that one assignment.
     */
    public static final List<Integer> DATE_ITEM_NUMBERS;

    /**
     * These numbers are kept out of DATE_ITEM_NUMBERS even when a dictionary types them as date.
     * The list must be initialized before the date block reads it, and its earlier position in the
     * source guarantees that.
     */
    public static final List<Integer> DATE_DAY_EXCEPTIONS_ITEM_NUMBERS = List.of(2085, 2090, 2110, 2111, 2112);

    public static final List<Integer> CANADA_ITEM_NUMBERS = List.of(100, 1755, 1756);

    /**
     * The entries are not sorted, so contains() scans linearly, and their order carries no meaning
     * for membership checks.
     */
    public static final List<Integer> USA_ITEM_NUMBERS = List.of(94, 95, 96, 97, 351, 352, 353, 354, 110, 125, 130, 135, 364, 365, 367, 369, 361, 362, 363, 368,
            120, 270, 272, 280, 282, 330, 145, 3300, 3310, 3312, 339, 341, 345, 346, 160, 161, 162, 163, 164, 190, 191, 192, 193, 9430, 9431, 9610, 9611,
            9612, 9613, 9614, 9615, 9616, 9618, 9619, 9405, 9415, 9416, 9993, 9994, 9995, 9600, 284, 285, 194, 9970);

    /**
     * This version key is passed to the library for the base and default user dictionaries. The
     * four resource file names below also carry 220, so changing this value alone would mix
     * dictionary versions.
     */
    public static final String NAACCR_VERSION = "220";
    /**
     * Each path is resolved through the current thread's context class loader, relative to the
     * classpath root.
     */
    public static final String CFD_RESOURCE_URI = "text/naaccr-call-for-data-dictionary-220-dec2022.xml";
    public static final String NPCR_RESOURCE_URI = "text/npcr-submission-dictionary-220-dec2022.xml";
    public static final String VPR_RESOURCE_URI = "text/vpr-dictionary-2022.xml";
    public static final String NCCR_RESOURCE_URI = "text/nccr-cfd-dictionary-220-dec2022.xml";

    /**
     * These dictionary fields are not final and can be reassigned after loading, but
     * DATE_ITEM_NUMBERS is computed once at class load and does not follow such a change.
     */
    public static NaaccrDictionary BASE_DICTIONARY = NaaccrXmlDictionaryUtils.getBaseDictionaryByVersion(NAACCR_VERSION);

    public static NaaccrDictionary USER_DICTIONARY = NaaccrXmlDictionaryUtils.getDefaultUserDictionaryByVersion(NAACCR_VERSION);

    public static NaaccrDictionary CFD_DICTIONARY;

    static {
        // getResource returns null for a missing file, so openStream then throws
        // NullPointerException, which the IOException handler does not catch; either way the class
        // fails to initialize. Try-with-resources closes the reader, and with it the stream,
        // whether parsing succeeds or throws.
        try (Reader reader = new InputStreamReader(Thread.currentThread().getContextClassLoader().getResource(CFD_RESOURCE_URI).openStream(), StandardCharsets.UTF_8)) {
            CFD_DICTIONARY = NaaccrXmlDictionaryUtils.readDictionary(reader);
        }
        catch (IOException e) {
            // The stack trace goes to standard output as well as into the rethrown exception.
            System.out.println(ExceptionUtils.getStackTrace(e));
            // An unchecked exception leaving a static initializer reaches the first caller as
            // ExceptionInInitializerError, and later uses of GuiConstants get
            // NoClassDefFoundError.
            throw new RuntimeException("Unable to read user dictionary: " + CFD_RESOURCE_URI, e);
        }
    }

    public static NaaccrDictionary NPCR_DICTIONARY;

    static {
        // This block repeats the load-and-wrap steps of the block above for another resource.
        // Static blocks run one after another, so a failure here stops every later dictionary from
        // loading.
        try (Reader reader = new InputStreamReader(Thread.currentThread().getContextClassLoader().getResource(NPCR_RESOURCE_URI).openStream(), StandardCharsets.UTF_8)) {
            NPCR_DICTIONARY = NaaccrXmlDictionaryUtils.readDictionary(reader);
        }
        catch (IOException e) {
            System.out.println(ExceptionUtils.getStackTrace(e));
            throw new RuntimeException("Unable to read user dictionary: " + NPCR_RESOURCE_URI, e);
        }
    }

    public static NaaccrDictionary VPR_DICTIONARY;

    static {
        try (Reader reader = new InputStreamReader(Thread.currentThread().getContextClassLoader().getResource(VPR_RESOURCE_URI).openStream(), StandardCharsets.UTF_8)) {
            VPR_DICTIONARY = NaaccrXmlDictionaryUtils.readDictionary(reader);
        }
        catch (IOException e) {
            System.out.println(ExceptionUtils.getStackTrace(e));
            throw new RuntimeException("Unable to read user dictionary: " + VPR_RESOURCE_URI, e);
        }
    }

    public static NaaccrDictionary NCCR_DICTIONARY;

    static {
        try (Reader reader = new InputStreamReader(Thread.currentThread().getContextClassLoader().getResource(NCCR_RESOURCE_URI).openStream(), StandardCharsets.UTF_8)) {
            NCCR_DICTIONARY = NaaccrXmlDictionaryUtils.readDictionary(reader);
        }
        catch (IOException e) {
            System.out.println(ExceptionUtils.getStackTrace(e));
            throw new RuntimeException("Unable to read user dictionary: " + NCCR_RESOURCE_URI, e);
        }
    }

    // Set up the date items
    static {

        // collect the date items of all dictionaries, except the day exceptions, sorted by item number
        List<Integer> dateTemp = new ArrayList<>();
        // Filtering drops whichever of the six dictionaries is null, so the loop never calls
        // getItems on a null reference.
        List<NaaccrDictionary> dictionaries = Arrays.asList(BASE_DICTIONARY, USER_DICTIONARY, CFD_DICTIONARY, NPCR_DICTIONARY, VPR_DICTIONARY, NCCR_DICTIONARY).stream()
                .filter(d -> d != null).collect(Collectors.toList());
        // Nothing removes duplicates. If the base dictionary yields date items 2085 and 390 and
        // the user dictionary yields 390 again, 2085 is dropped as an exception and dateTemp ends
        // as [390, 390]. Sorting keeps such copies side by side, and contains() is unaffected by
        // them.
        for (NaaccrDictionary dictionary : dictionaries) {
            for (NaaccrDictionaryItem item : dictionary.getItems()) {
                // The literal-first equals is case-sensitive and returns false for a null data
                // type, so an item without a type is skipped rather than throwing.
                if ("date".equals(item.getDataType()) && !DATE_DAY_EXCEPTIONS_ITEM_NUMBERS.contains(item.getNaaccrNum()))
                    dateTemp.add(item.getNaaccrNum());
            }
        }
        // Sorts in ascending natural Integer order.
        Collections.sort(dateTemp);
        // The wrapper rejects changes made through this field, and because dateTemp is a local
        // variable, no other reference to the backing list survives the block.
        DATE_ITEM_NUMBERS = Collections.unmodifiableList(dateTemp);

    }

    public enum MessageType {
        APPEND,
        BACKSPACE,
        OVERWRITE,
        PROGRESS
    }

    public static final String APP_TITLE = "NAACCR*Prep";
    public static final String APP_FILE = "naaccr-prep";

    public static final String APP_ERROR = "See the following message for details...\n\n";
    public static final String ERROR_TITLE = "Application Error";

    public static final String INVALID_FILE_MSG = "The file is invalid or incompatible with this version of the software.";

    /**
     * rightPad("", 3) yields three spaces, so the value is three spaces, the bullet character
     * U+2022, then three more spaces: seven characters in all.
     */
    public static final String BULLET = StringUtils.rightPad("", 3) + "\u2022" + StringUtils.rightPad("", 3);

    /**
     * The java.io.tmpdir property is read once at class load; changing the property later does not
     * move this directory.
     */
    public static final File TEMP_DIRECTORY = new File(System.getProperty("java.io.tmpdir"));

    /**
     * "#,###" groups thousands with the default locale's separator, so 1234567 prints as 1,234,567
     * in an English locale.
     */
    public static final DecimalFormat NUM_FORMAT = new DecimalFormat("#,###");
    /**
     * "##0.00" always prints two decimals and at least one integer digit. For example, 5.5 prints
     * as 5.50, and 0.125 prints as 0.12 because DecimalFormat rounds half-even by default.
     */
    public static final DecimalFormat PCT_00_FORMAT = new DecimalFormat("##0.00");

    // Color Constants
    public static final Color COLOR_BTN_BLUE = new Color(0, 120, 215);
    public static final Color COLOR_COMPONENT_BORDER = new Color(173, 175, 178);
    public static final Color COLOR_DISABLED = new Color(210, 212, 214);
    public static final Color COLOR_DISABLED_BACKGROUND = new Color(250, 252, 255);
    public static final Color COLOR_DISABLED_BORDER = new Color(173, 175, 179);
    public static final Color COLOR_DISABLED_CELL = new Color(247, 247, 247);
    public static final Color COLOR_DISABLED_LABEL = new Color(153, 155, 159);
    public static final Color COLOR_DISABLED_HEADER = new Color(165, 165, 197);
    public static final Color COLOR_DISABLED_TEXT = new Color(109, 111, 115);
    public static final Color COLOR_GRAY_070 = new Color(70, 70, 71);
    public static final Color COLOR_GRAY_112 = new Color(111, 111, 112);
    public static final Color COLOR_GRAY_176 = new Color(176, 177, 178);
    public static final Color COLOR_GRAY_192 = new Color(191, 192, 193);
    public static final Color COLOR_GRAY_210 = new Color(209, 210, 211);
    public static final Color COLOR_GRAY_220 = new Color(219, 220, 221);
    public static final Color COLOR_GRAY_225 = new Color(224, 225, 226);
    public static final Color COLOR_GRAY_230 = new Color(229, 230, 232);
    public static final Color COLOR_GRAY_240 = new Color(239, 240, 242);
    public static final Color COLOR_GRAY_244 = new Color(244, 245, 247);
    public static final Color COLOR_GRAY_250 = new Color(250, 251, 252);
    public static final Color COLOR_HIGHLIGHT = new Color(51, 153, 255);
    public static final Color COLOR_TITLE_INFO = new Color(0, 108, 193);
    public static final Color COLOR_TOOL_BORDER = new Color(164, 206, 249);
    public static final Color COLOR_TOOL_BACKGROUND = new Color(232, 239, 247);
    public static final Color COLOR_TABLE_CELL_BORDER = new Color(212, 214, 217);

    // Fonts
    public static final Font FONT_PRIMARY = new Font("helvetica", Font.PLAIN, 12);
    /**
     * Wrapping the font in FontUIResource marks it as a look-and-feel default, which Swing
     * replaces when the look and feel is updated instead of treating it as a font set explicitly
     * by the application.
     */
    public static final FontUIResource FONT_PRIMARY_RESOURCE = new FontUIResource(FONT_PRIMARY);
    public static final Font FONT_PRIMARY_BOLD = new Font("helvetica", Font.BOLD, 12);
    public static final Font FONT_SEGOE_UI = UtilityFunctions.getFont("segoeui", Font.PLAIN, 12f);

    // Help Constants
    public static final String HELP_LOCK = "Locking a Configuration File";
    public static final String HELP_UNLOCK = "Unlocking a Configuration File";

    // Icon Constants
    public static final String ICON_APP = "app/app256.png";
    /**
     * Most icon names come in a plain and a matching -disabled pair, and a few also have a -small
     * variant.
     */
    public static final String ICON_ADD_JOB = "add-job.png";
    public static final String ICON_ADD_JOB_DISABLED = "add-job-disabled.png";
    public static final String ICON_ADD_JOB_SMALL = "add-job-small.png";
    public static final String ICON_ADD_ZIP = "add-zip.png";
    public static final String ICON_ADD_ZIP_DISABLED = "add-zip-disabled.png";
    public static final String ICON_ADD_ZIP_SMALL = "add-zip-small.png";
    public static final String ICON_ARROW_LEFT = "arrow-left.png";
    public static final String ICON_ARROW_LEFT_DISABLED = "arrow-left-disabled.png";
    public static final String ICON_ARROW_RIGHT = "arrow-right.png";
    public static final String ICON_ARROW_RIGHT_DISABLED = "arrow-right-disabled.png";
    public static final String ICON_BIG_ARROW_LEFT = "big-arrow-left.png";
    public static final String ICON_BIG_ARROW_LEFT_DISABLED = "big-arrow-left-disabled.png";
    public static final String ICON_BIG_ARROW_RIGHT = "big-arrow-right.png";
    public static final String ICON_BIG_ARROW_RIGHT_DISABLED = "big-arrow-right-disabled.png";
    public static final String ICON_CFG = "cfg-small.png";
    public static final String ICON_CFG_DISABLED = "cfg-small-disabled.png";
    public static final String ICON_DECRYPT = "decrypt-small.png";
    public static final String ICON_DECRYPT_DISABLED = "decrypt-small-disabled.png";
    public static final String ICON_EDIT_JOB = "edit-job.png";
    public static final String ICON_EDIT_JOB_DISABLED = "edit-job-disabled.png";
    public static final String ICON_EDIT_JOB_SMALL = "edit-job-small.png";
    public static final String ICON_FIND = "find.png";
    public static final String ICON_FIND_DISABLED = "find-disabled.png";
    public static final String ICON_DICTIONARY = "dictionary.png";
    public static final String ICON_DICTIONARY_DISABLED = "dictionary-disabled.png";
    public static final String ICON_HELP_BOOK_CLOSED = "help-book-closed.png";
    public static final String ICON_HELP_BOOK_OPEN = "help-book-open.png";
    public static final String ICON_HELP_BOOK_PAGE = "help-book-page.png";
    public static final String ICON_INFO = "np-info.png";
    public static final String ICON_INFO_DISABLED = "np-info-disabled.png";
    public static final String ICON_LOCK = "lock.png";
    public static final String ICON_LOCK_DISABLED = "lock-disabled.png";
    public static final String ICON_NEW_CFG = "new-cfg.png";
    public static final String ICON_NEW_CFG_DISABLED = "new-cfg-disabled.png";
    public static final String ICON_OPEN_CFG = "open-cfg.png";
    public static final String ICON_OPEN_CFG_DISABLED = "open-cfg-disabled.png";
    public static final String ICON_QUEST = "question.png";
    public static final String ICON_REMOVE_JOB = "remove-job.png";
    public static final String ICON_REMOVE_JOB_DISABLED = "remove-job-disabled.png";
    public static final String ICON_REMOVE_ZIP = "remove-zip.png";
    public static final String ICON_REMOVE_ZIP_DISABLED = "remove-zip-disabled.png";
    public static final String ICON_SAVE = "save.png";
    public static final String ICON_SAVE_DISABLED = "save-disabled.png";
    public static final String ICON_SAVE_AS = "save-as.png";
    public static final String ICON_SAVE_AS_DISABLED = "save-as-disabled.png";
    public static final String ICON_START_SESSION = "start-execution.png";
    public static final String ICON_START_SESSION_DISABLED = "start-execution-disabled.png";
    public static final String ICON_SET_INPUT = "input.png";
    public static final String ICON_SET_INPUT_DISABLED = "input-disabled.png";
    public static final String ICON_SET_INPUT_SMALL = "input-small.png";
    public static final String ICON_SET_OUTPUT = "output.png";
    public static final String ICON_SET_OUTPUT_DISABLED = "output-disabled.png";
    public static final String ICON_SORT_GLYPH_ASC = "sort-glyph-asc.png";
    public static final String ICON_SORT_GLYPH_DESC = "sort-glyph-desc.png";
    public static final String ICON_SORT_GLYPH_ASC_DISABLED = "sort-glyph-asc-disabled.png";
    public static final String ICON_SORT_GLYPH_DESC_DISABLED = "sort-glyph-desc-disabled.png";
    public static final String ICON_STOP_SESSION = "stop-execution.png";
    public static final String ICON_STOP_SESSION_DISABLED = "stop-execution-disabled.png";
    public static final String ICON_TOGGLE_ENABLED = "toggle-enabled.png";
    public static final String ICON_TOGGLE_DISABLED = "toggle-disabled.png";
    public static final String ICON_UNLOCK = "unlock.png";
    public static final String ICON_UNLOCK_DISABLED = "unlock-disabled.png";
    public static final String ICON_X = "x.png";
    public static final String ICON_X_DISABLED = "x-disabled.png";
    public static final String ICON_ZIP = "zip.png";
    public static final String ICON_ZIP_DISABLED = "zip-disabled.png";

    // Extension Constants
    public static final String EXT_CSV = "csv";
    public static final String EXT_GZ = "gz";
    public static final String EXT_PREP = "prep";
    public static final String EXT_RSA = "rsa";
    public static final String EXT_XML = "xml";
    public static final String EXT_ZIP = "zip";

    // FileNameExtensionFilters
    public static final FileNameExtensionFilter GZ_EXT_FILTER = new FileNameExtensionFilter("GZip Compressed File (*.gz)", EXT_GZ);
    public static final FileNameExtensionFilter PREP_EXT_FILTER = new FileNameExtensionFilter("NAACCR*Prep Configuration File (*.prep)", EXT_PREP);
    public static final FileNameExtensionFilter RSA_EXT_FILTER = new FileNameExtensionFilter("RSA Key (*.rsa)", EXT_RSA);
    public static final FileNameExtensionFilter XML_EXT_FILTER = new FileNameExtensionFilter("NAACCR XML File (*.xml)", EXT_XML);
    public static final FileNameExtensionFilter ZIP_EXT_FILTER = new FileNameExtensionFilter("Zip Compressed File (*.zip)", EXT_ZIP);

    // Images
    public static final Image APP_IMAGE = Toolkit.getDefaultToolkit().getImage(Thread.currentThread().getContextClassLoader().getResource("icons/" + ICON_APP));

}
