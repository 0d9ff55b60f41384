package com.brasavia.naaccrprep.engine;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The options of a configuration, as a .prep file holds them in JSON.
 */
public class ConfigurationDto {

    private String optionSubmissionType;
    private String optionRecordType;
    private String optionDxBegin;
    private String optionDxEnd;
    private String optionSurvYear;
    private String optionAgeBegin;
    private String optionAgeEnd;
    private List<Integer> retainedFields = new ArrayList<>();
    private List<Integer> calculatedFields = new ArrayList<>();

    /**
     * Reads a .prep file.
     * @throws IOException when the file can't be read, is empty or holds no configuration
     */
    public static ConfigurationDto read(File file) throws IOException {
        ConfigurationDto dto;
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            dto = new Gson().fromJson(reader, ConfigurationDto.class);
        }
        catch (JsonParseException e) {
            throw new IOException("Not a configuration: " + file, e);
        }
        if (dto == null || dto.optionSubmissionType == null || dto.retainedFields == null || dto.calculatedFields == null)
            throw new IOException("Not a configuration: " + file);
        return dto;
    }

    public String getOptionSubmissionType() {
        return optionSubmissionType;
    }

    public String getOptionRecordType() {
        return optionRecordType;
    }

    public String getOptionDxBegin() {
        return optionDxBegin;
    }

    public String getOptionDxEnd() {
        return optionDxEnd;
    }

    public String getOptionSurvYear() {
        return optionSurvYear;
    }

    /**
     * @return the first DX age, or null when it is not set
     */
    public Integer getIntValueOfAgeBegin() {
        return NumberUtils.isDigits(optionAgeBegin) ? Integer.valueOf(optionAgeBegin) : null;
    }

    /**
     * @return the last DX age, or null when it is not set
     */
    public Integer getIntValueOfAgeEnd() {
        return NumberUtils.isDigits(optionAgeEnd) ? Integer.valueOf(optionAgeEnd) : null;
    }

    public List<Integer> getRetainedFields() {
        return retainedFields;
    }

    public List<Integer> getCalculatedFields() {
        return calculatedFields;
    }
}
