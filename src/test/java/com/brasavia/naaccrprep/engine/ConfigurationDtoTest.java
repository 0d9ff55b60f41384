/*
 * Writes JSON into files in a JUnit temporary directory and checks what ConfigurationDto.read
 * returns or rejects.
 */
package com.brasavia.naaccrprep.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigurationDtoTest {

    @TempDir
    Path _dir;

    @Test
    void readsAgesAsIntegersOrNullWhenNotSet() throws IOException {
        // optionAgeEnd and calculatedFields are absent here, so the age getter gives null because
        // isDigits fails on null, and the list keeps its empty initial value.
        ConfigurationDto dto = ConfigurationDto.read(write("{\"optionSubmissionType\": \"NCCR\", \"optionAgeBegin\": \"15\", \"retainedFields\": [390]}"));
        assertEquals(15, dto.getIntValueOfAgeBegin());
        assertNull(dto.getIntValueOfAgeEnd());
        assertEquals(List.of(390), dto.getRetainedFields());
        assertEquals(List.of(), dto.getCalculatedFields());
    }

    @Test
    void emptyOrForeignFilesAreRejected() throws IOException {
        // The third text parses as JSON but has no optionSubmissionType, so the null check rejects
        // it, not the parser.
        for (String content : List.of("", "not json at all", "{\"name\": \"other\"}"))
            assertThrows(IOException.class, () -> ConfigurationDto.read(write(content)), content);
        assertThrows(IOException.class, () -> ConfigurationDto.read(_dir.resolve("missing.prep").toFile()));
    }

    private File write(String content) throws IOException {
        return Files.writeString(Files.createTempFile(_dir, "cfg", ".prep"), content).toFile();
    }
}
