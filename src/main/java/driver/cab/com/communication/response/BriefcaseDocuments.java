/*
 * Holds one set of driver compliance documents as plain strings: one string per certificate or
 * image, a matching expiry string for each, record metadata (_id, __v, createdAt, updatedAt) and
 * untyped driver and company references. Every field is read and written only through its own
 * getter and setter pair. No method validates, converts or compares values, so the class keeps no
 * rules between fields. A document can be stored without an expiry, or with an expiry that has
 * already passed, and nothing here will notice.
 */
package driver.cab.com.communication.response;

public class BriefcaseDocuments {

    /**
     * Typed as Object, so it accepts any value, such as a plain id string or a nested map. Callers
     * must check the runtime type before casting, or the cast can fail with a ClassCastException.
     */
    private Object driver;
    /**
     * The expiry fields are plain strings with no date parsing anywhere in the class. Their
     * format, and whether a value is an expiry at all, is decided entirely by whoever sets and
     * reads them.
     */
    private String fraudWasteAbuseCertificateExpiry;
    private String hipaaCertificateExpiry;
    private String defensiveDriverCertificateExpiry;
    private String patPassCertificateExpiry;
    private String cprCertificateExpiry;
    private String firstAidCertificateExpiry;
    private String physicalOrMedicalExamCertificateExpiry;
    private String drugTestImageExpiry;
    private String countyHackLicenseImageExpiry;
    /**
     * The document fields hold one string per document and pair by name with the Expiry fields
     * above. Nothing links a pair, so setting a document leaves its expiry untouched and the
     * reverse holds too.
     */
    private String hipaaCertificate;
    private String fraudWasteAbuseCertificate;
    private String defensiveDriverCertificate;
    private String patPassCertificate;
    private String cprCertificate;
    private String firstAidCertificate;
    private String physicalOrMedicalExamCertificate;
    private String drugTestImage;
    private String countyHackLicenseImage;

    /**
     * This reads __v, which is declared further down. Field declaration order has no effect on
     * access in Java, so the getter works wherever the field sits.
     */
    public String get__v() {
        return __v;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    /**
     * The timestamps are strings that change only through their setters. No method here updates
     * updatedAt when another field changes.
     */
    private String updatedAt;
    private String createdAt;
    /**
     * Kept as a String rather than a number. A value such as 0 must therefore be compared as text,
     * for example "0".equals(get__v()).
     */
    private String __v;

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Object getDriver() {
        return driver;
    }

    public void setDriver(Object driver) {
        this.driver = driver;
    }

    public Object getCompany() {
        return company;
    }

    public void setCompany(Object company) {
        this.company = company;
    }

    private Object company;
    /**
     * The record identifier, kept as a raw string with no format check. It is null until set_id is
     * called or the field is filled some other way.
     */
    private String _id;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getHipaaCertificateExpiry() {
        return hipaaCertificateExpiry;
    }

    public void setHipaaCertificateExpiry(String hipaaCertificateExpiry) {
        this.hipaaCertificateExpiry = hipaaCertificateExpiry;
    }

    public String getFraudWasteAbuseCertificateExpiry() {
        return fraudWasteAbuseCertificateExpiry;
    }

    public void setFraudWasteAbuseCertificateExpiry(String fraudWasteAbuseCertificateExpiry) {
        this.fraudWasteAbuseCertificateExpiry = fraudWasteAbuseCertificateExpiry;
    }

    public String getDefensiveDriverCertificateExpiry() {
        return defensiveDriverCertificateExpiry;
    }

    public void setDefensiveDriverCertificateExpiry(String defensiveDriverCertificateExpiry) {
        this.defensiveDriverCertificateExpiry = defensiveDriverCertificateExpiry;
    }

    public String getPatPassCertificateExpiry() {
        return patPassCertificateExpiry;
    }

    public void setPatPassCertificateExpiry(String patPassCertificateExpiry) {
        this.patPassCertificateExpiry = patPassCertificateExpiry;
    }

    public String getCprCertificateExpiry() {
        return cprCertificateExpiry;
    }

    public void setCprCertificateExpiry(String cprCertificateExpiry) {
        this.cprCertificateExpiry = cprCertificateExpiry;
    }

    public String getFirstAidCertificateExpiry() {
        return firstAidCertificateExpiry;
    }

    public void setFirstAidCertificateExpiry(String firstAidCertificateExpiry) {
        this.firstAidCertificateExpiry = firstAidCertificateExpiry;
    }

    public String getPhysicalOrMedicalExamCertificateExpiry() {
        return physicalOrMedicalExamCertificateExpiry;
    }

    public void setPhysicalOrMedicalExamCertificateExpiry(String physicalOrMedicalExamCertificateExpiry) {
        this.physicalOrMedicalExamCertificateExpiry = physicalOrMedicalExamCertificateExpiry;
    }

    public String getDrugTestImageExpiry() {
        return drugTestImageExpiry;
    }

    public void setDrugTestImageExpiry(String drugTestImageExpiry) {
        this.drugTestImageExpiry = drugTestImageExpiry;
    }

    /**
     * The two Image expiry fields follow the same pattern as the certificate expiries. Each has
     * its own independent pair of accessors.
     */
    public String getCountyHackLicenseImageExpiry() {
        return countyHackLicenseImageExpiry;
    }

    public void setCountyHackLicenseImageExpiry(String countyHackLicenseImageExpiry) {
        this.countyHackLicenseImageExpiry = countyHackLicenseImageExpiry;
    }


    public String getHipaaCertificate() {
        return hipaaCertificate;
    }

    public void setHipaaCertificate(String hipaaCertificate) {
        this.hipaaCertificate = hipaaCertificate;
    }

    public String getFraudWasteAbuseCertificate() {
        return fraudWasteAbuseCertificate;
    }

    public void setFraudWasteAbuseCertificate(String fraudWasteAbuseCertificate) {
        this.fraudWasteAbuseCertificate = fraudWasteAbuseCertificate;
    }

    public String getDefensiveDriverCertificate() {
        return defensiveDriverCertificate;
    }

    public void setDefensiveDriverCertificate(String defensiveDriverCertificate) {
        this.defensiveDriverCertificate = defensiveDriverCertificate;
    }

    public String getPatPassCertificate() {
        return patPassCertificate;
    }

    public void setPatPassCertificate(String patPassCertificate) {
        this.patPassCertificate = patPassCertificate;
    }

    public String getCprCertificate() {
        return cprCertificate;
    }

    public void setCprCertificate(String cprCertificate) {
        this.cprCertificate = cprCertificate;
    }

    public String getFirstAidCertificate() {
        return firstAidCertificate;
    }

    public void setFirstAidCertificate(String firstAidCertificate) {
        this.firstAidCertificate = firstAidCertificate;
    }

    public String getPhysicalOrMedicalExamCertificate() {
        return physicalOrMedicalExamCertificate;
    }

    public void setPhysicalOrMedicalExamCertificate(String physicalOrMedicalExamCertificate) {
        this.physicalOrMedicalExamCertificate = physicalOrMedicalExamCertificate;
    }

    public String getDrugTestImage() {
        return drugTestImage;
    }

    public void setDrugTestImage(String drugTestImage) {
        this.drugTestImage = drugTestImage;
    }

    /**
     * The last document accessor pair. Like every other pair here it returns the stored reference
     * unchanged, including null.
     */
    public String getCountyHackLicenseImage() {
        return countyHackLicenseImage;
    }

    public void setCountyHackLicenseImage(String countyHackLicenseImage) {
        this.countyHackLicenseImage = countyHackLicenseImage;
    }

}
