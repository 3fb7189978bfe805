/*
 * Pairs a list of MedicalType entries with a list of Integers named mins. The fields are
 * package-private, so same-package code can also set them directly without the setters.
 */
package driver.cab.com.communication.response;

import driver.cab.com.communication.models.MedicalType;

import java.util.List;

public class MedicalTypesResponse {

    List<MedicalType> medicalTypes;

    List<Integer> mins;

    public List<MedicalType> getMedicalTypes() {
        return medicalTypes;
    }

    public void setMedicalTypes(List<MedicalType> medicalTypes) {
        this.medicalTypes = medicalTypes;
    }

    public List<Integer> getMins() {
        return mins;
    }

    public void setMins(List<Integer> mins) {
        this.mins = mins;
    }

}
