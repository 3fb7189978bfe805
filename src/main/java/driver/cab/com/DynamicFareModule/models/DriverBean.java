/*
 * Holds one driver's profile, vehicle, document, location, job-count and payment fields as a
 * mutable bean that Android can pass between components as a Parcelable. The protected Parcel
 * constructor, reached through CREATOR, and writeToParcel form one serialization pair.
 * writeToParcel emits fields in a fixed sequence, and the constructor reads them back in that same
 * sequence, so the two must always change together. The nested Fleet travels inside the same
 * parcel through Fleet's own Parcelable methods. Getters and setters do no validation or copying,
 * so callers share the stored lists and Fleet by reference.
 */
package driver.cab.com.DynamicFareModule.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only the protected Parcel constructor is declared, so the compiler supplies no no-argument
 * constructor. Code outside this package that is not a subclass gets instances through CREATOR.
 */
public class DriverBean implements Parcelable {

    /**
     * Declaration order here has no effect on parcelling. Only the read sequence in the Parcel
     * constructor and the write sequence in writeToParcel matter. _id and __v are reached through
     * getId/setId and get__v/set__v.
     */
    private String _id;
    private String salt;
    private String driverCarRegistrationImage;
    private String driverInsuranceCardImage;
    private String driverLicenseImage;
    private String displayName;
    private String driverCarNumber;
    private String firstName;
    private String zipCode;
    private String lastName;
    private String driverCarColor;
    private String driverCarModel;
    /**
     * __v is parcelled with writeInt and readInt, between the driverCarModel and driver strings.
     */
    private int __v;
    private String driver;
    private double odometerReading;
    private String vin;
    /**
     * Parcel has no plain boolean slot here, so isFleet, isBank and isCard each travel as one
     * byte, 1 for true and 0 for false.
     */
    private boolean isFleet;
    private String source;
    /**
     * Declared as Object, and neither writeToParcel nor the Parcel constructor touches it. After a
     * parcel round trip it is therefore null, whatever value was set before.
     */
    private Object otherCardExpiry;
    private String stateInspectionCardExpiry;
    private String companyCardExpiry;
    private String insuranceCardExpiry;
    private String licenseRegistrationExpiry;
    private String carRegistrationExpiry;
    private String created;
    /**
     * totalLoginMinutes is a double and is parcelled with writeDouble, so fractional minutes
     * survive the round trip.
     */
    private double totalLoginMinutes;
    private String lastLogin;
    private String provider;
    private String qrImageURL;
    private String profileImageURL;
    private String password;
    private String city;
    private String state;
    private String country;
    private String driverCompanyCode;
    private String driverStateInspectionImage;
    private String driverCompanyCardImage;
    private String driverLicenseNumber;
    private String driverCar;
    private String job;
    private int driverJobs;
    /**
     * latitude, longitude and bearing are written as three consecutive doubles and read back in
     * the same order. Swapping two of those reads would exchange the values silently, because
     * every slot is a double.
     */
    private double latitude;
    private double longitude;
    private double bearing;
    private String address;
    private double rating;
    private String accountStatus;
    private int jobCancelled;
    private int jobAccepted;
    private int jobRequested;
    /**
     * money is a double, parcelled with writeDouble between jobRequested and the isBank byte.
     */
    private double money;
    private boolean isBank;
    private boolean isCard;
    private String deviceType;
    private String deviceKey;
    private String contactNumber;
    private String email;
    /**
     * documentNames, roles, otherImages and status are the four lists carried through the parcel.
     * Each is written with writeStringList and rebuilt with createStringArrayList, which yields a
     * new ArrayList, or null when null was written.
     */
    private List<String> documentNames;
    private List<String> roles;
    private List<String> otherImages;
    /**
     * takeMeHome and coords hold Double lists that neither parcel method writes or reads. A
     * DriverBean rebuilt from a Parcel has both set to null.
     */
    private List<Double> takeMeHome;
    private List<Double> coords;
    private List<String> status;
    /**
     * The nested Fleet is parcelled last through writeParcelable/readParcelable and may be null on
     * either side.
     */
    private Fleet fleet;

    /**
     * Android finds this field by the exact name CREATOR when unmarshalling a DriverBean. Renaming
     * it or making it non-static breaks reading from a Parcel.
     */
    public static final Creator<DriverBean> CREATOR = new Creator<DriverBean>() {
        @Override
        public DriverBean createFromParcel(Parcel in) {
            // Delegates all field decoding to the protected Parcel constructor, so the read order
            // lives in one place.
            return new DriverBean(in);
        }

        @Override
        public DriverBean[] newArray(int size) {
            // The array holds size null elements; the framework fills them afterwards, one
            // createFromParcel call per element.
            return new DriverBean[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel wrote them, since a Parcel keeps no field
     * names. If one read is added, removed or moved, every later read takes the wrong bytes. For
     * example, dropping the readInt for __v would make driver read an int slot as a string, and
     * would shift odometerReading and everything after it.
     */
    protected DriverBean(Parcel in) {
        _id = in.readString();
        salt = in.readString();
        driverCarRegistrationImage = in.readString();
        driverInsuranceCardImage = in.readString();
        driverLicenseImage = in.readString();
        displayName = in.readString();
        driverCarNumber = in.readString();
        firstName = in.readString();
        zipCode = in.readString();
        lastName = in.readString();
        driverCarColor = in.readString();
        driverCarModel = in.readString();
        // Sits between the driverCarModel and driver strings, matching the writeInt in
        // writeToParcel.
        __v = in.readInt();
        driver = in.readString();
        odometerReading = in.readDouble();
        vin = in.readString();
        // Decodes the byte written as 1 or 0; any nonzero byte reads as true.
        isFleet = in.readByte() != 0;
        source = in.readString();
        // Follows source directly, because otherCardExpiry has no slot in the parcel.
        stateInspectionCardExpiry = in.readString();
        companyCardExpiry = in.readString();
        insuranceCardExpiry = in.readString();
        licenseRegistrationExpiry = in.readString();
        carRegistrationExpiry = in.readString();
        created = in.readString();
        totalLoginMinutes = in.readDouble();
        lastLogin = in.readString();
        provider = in.readString();
        qrImageURL = in.readString();
        profileImageURL = in.readString();
        password = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        driverCompanyCode = in.readString();
        driverStateInspectionImage = in.readString();
        driverCompanyCardImage = in.readString();
        driverLicenseNumber = in.readString();
        driverCar = in.readString();
        job = in.readString();
        // driverJobs is the one int between the job string and the three location doubles.
        driverJobs = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        bearing = in.readDouble();
        address = in.readString();
        rating = in.readDouble();
        accountStatus = in.readString();
        // jobCancelled, jobAccepted and jobRequested are three consecutive ints, read in the order
        // they were written.
        jobCancelled = in.readInt();
        jobAccepted = in.readInt();
        jobRequested = in.readInt();
        money = in.readDouble();
        // isBank is read before isCard, mirroring the write order; swapping these two lines would
        // exchange the flags.
        isBank = in.readByte() != 0;
        isCard = in.readByte() != 0;
        deviceType = in.readString();
        deviceKey = in.readString();
        contactNumber = in.readString();
        email = in.readString();
        // The four list reads must follow the same list order as the writeStringList calls:
        // documentNames, roles, otherImages, status.
        documentNames = in.createStringArrayList();
        roles = in.createStringArrayList();
        otherImages = in.createStringArrayList();
        status = in.createStringArrayList();
        // Passing Fleet's class loader lets the framework instantiate Fleet by the class name
        // written with it. This returns null when a null fleet was written.
        fleet = in.readParcelable(Fleet.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor that would need special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(salt);
        dest.writeString(driverCarRegistrationImage);
        dest.writeString(driverInsuranceCardImage);
        dest.writeString(driverLicenseImage);
        dest.writeString(displayName);
        dest.writeString(driverCarNumber);
        dest.writeString(firstName);
        dest.writeString(zipCode);
        dest.writeString(lastName);
        dest.writeString(driverCarColor);
        dest.writeString(driverCarModel);
        // __v is written as an int in the thirteenth slot. Changing its type or position requires
        // the same change in the constructor.
        dest.writeInt(__v);
        dest.writeString(driver);
        dest.writeDouble(odometerReading);
        dest.writeString(vin);
        // Encodes the boolean as byte 1 or 0, which the constructor turns back with readByte() !=
        // 0.
        dest.writeByte((byte) (isFleet ? 1 : 0));
        dest.writeString(source);
        // otherCardExpiry is skipped here, so stateInspectionCardExpiry follows source directly.
        dest.writeString(stateInspectionCardExpiry);
        dest.writeString(companyCardExpiry);
        dest.writeString(insuranceCardExpiry);
        dest.writeString(licenseRegistrationExpiry);
        dest.writeString(carRegistrationExpiry);
        dest.writeString(created);
        dest.writeDouble(totalLoginMinutes);
        dest.writeString(lastLogin);
        dest.writeString(provider);
        dest.writeString(qrImageURL);
        dest.writeString(profileImageURL);
        dest.writeString(password);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(driverCompanyCode);
        dest.writeString(driverStateInspectionImage);
        dest.writeString(driverCompanyCardImage);
        dest.writeString(driverLicenseNumber);
        dest.writeString(driverCar);
        dest.writeString(job);
        // driverJobs is written as an int, followed by latitude, longitude and bearing as doubles.
        dest.writeInt(driverJobs);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(bearing);
        dest.writeString(address);
        dest.writeDouble(rating);
        dest.writeString(accountStatus);
        dest.writeInt(jobCancelled);
        dest.writeInt(jobAccepted);
        dest.writeInt(jobRequested);
        dest.writeDouble(money);
        // isBank is written before isCard; the constructor reads them in that order.
        dest.writeByte((byte) (isBank ? 1 : 0));
        dest.writeByte((byte) (isCard ? 1 : 0));
        dest.writeString(deviceType);
        dest.writeString(deviceKey);
        dest.writeString(contactNumber);
        dest.writeString(email);
        // writeStringList writes the list size and then each string, or a null marker for a null
        // list, so createStringArrayList can rebuild it. takeMeHome and coords are not written.
        dest.writeStringList(documentNames);
        dest.writeStringList(roles);
        dest.writeStringList(otherImages);
        dest.writeStringList(status);
        // writeParcelable records Fleet's class name and then calls Fleet.writeToParcel, passing
        // flags through. A null fleet is written as a null marker.
        dest.writeParcelable(fleet, flags);
    }

    /**
     * A separate Parcelable with its own format: _id string, displayName string, latitude double,
     * longitude double. Its coords list is not part of that format.
     */
    private static class DriverCompanyBean implements Parcelable
    {

        private String _id;
        private String displayName;
        private double latitude;
        private double longitude;
        private List<Double> coords;

        /**
         * Reads the four values in the order its writeToParcel writes them. Like the outer class,
         * it has no no-argument constructor.
         */
        protected DriverCompanyBean(Parcel in) {
            _id = in.readString();
            displayName = in.readString();
            latitude = in.readDouble();
            longitude = in.readDouble();
        }

        /**
         * Same lookup-by-name rule as the outer CREATOR: Android needs this exact static field to
         * rebuild a DriverCompanyBean.
         */
        public static final Creator<DriverCompanyBean> CREATOR = new Creator<DriverCompanyBean>() {
            @Override
            public DriverCompanyBean createFromParcel(Parcel in) {
                return new DriverCompanyBean(in);
            }

            @Override
            public DriverCompanyBean[] newArray(int size) {
                return new DriverCompanyBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the reads in the DriverCompanyBean Parcel
            // constructor.
            dest.writeString(_id);
            dest.writeString(displayName);
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
        }

        public String getId() {
            return _id;
        }

        public void setId(String id) {
            this._id = id;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        /**
         * coords is set only through setCoords and is lost when the object is parcelled.
         */
        public List<Double> getCoords() {
            return coords;
        }

        public void setCoords(List<Double> coords) {
            this.coords = coords;
        }
    }

    /**
     * Exposes the field _id under the name getId.
     */
    public String getId() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getDriverCarRegistrationImage() {
        return driverCarRegistrationImage;
    }

    public void setDriverCarRegistrationImage(String driverCarRegistrationImage) {
        this.driverCarRegistrationImage = driverCarRegistrationImage;
    }

    public String getDriverInsuranceCardImage() {
        return driverInsuranceCardImage;
    }

    public void setDriverInsuranceCardImage(String driverInsuranceCardImage) {
        this.driverInsuranceCardImage = driverInsuranceCardImage;
    }

    public String getDriverLicenseImage() {
        return driverLicenseImage;
    }

    public void setDriverLicenseImage(String driverLicenseImage) {
        this.driverLicenseImage = driverLicenseImage;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDriverCarNumber() {
        return driverCarNumber;
    }

    public void setDriverCarNumber(String driverCarNumber) {
        this.driverCarNumber = driverCarNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDriverCarColor() {
        return driverCarColor;
    }

    public void setDriverCarColor(String driverCarColor) {
        this.driverCarColor = driverCarColor;
    }

    public String getDriverCarModel() {
        return driverCarModel;
    }

    public void setDriverCarModel(String driverCarModel) {
        this.driverCarModel = driverCarModel;
    }

    /**
     * Returns the __v int as stored; no conversion is applied.
     */
    public int get__v() {
        return __v;
    }

    public void set__v(int __v) {
        this.__v = __v;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public double getOdometerReading() {
        return odometerReading;
    }

    public void setOdometerReading(double odometerReading) {
        this.odometerReading = odometerReading;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * The getter name repeats "is" because the field itself is named isFleet.
     */
    public boolean isIsFleet() {
        return isFleet;
    }

    public void setIsFleet(boolean isFleet) {
        this.isFleet = isFleet;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns Object, so callers need a cast or an instanceof check to use a typed value.
     */
    public Object getOtherCardExpiry() {
        return otherCardExpiry;
    }

    public void setOtherCardExpiry(Object otherCardExpiry) {
        this.otherCardExpiry = otherCardExpiry;
    }

    public String getStateInspectionCardExpiry() {
        return stateInspectionCardExpiry;
    }

    public void setStateInspectionCardExpiry(String stateInspectionCardExpiry) {
        this.stateInspectionCardExpiry = stateInspectionCardExpiry;
    }

    public String getCompanyCardExpiry() {
        return companyCardExpiry;
    }

    public void setCompanyCardExpiry(String companyCardExpiry) {
        this.companyCardExpiry = companyCardExpiry;
    }

    public String getInsuranceCardExpiry() {
        return insuranceCardExpiry;
    }

    public void setInsuranceCardExpiry(String insuranceCardExpiry) {
        this.insuranceCardExpiry = insuranceCardExpiry;
    }

    public String getLicenseRegistrationExpiry() {
        return licenseRegistrationExpiry;
    }

    public void setLicenseRegistrationExpiry(String licenseRegistrationExpiry) {
        this.licenseRegistrationExpiry = licenseRegistrationExpiry;
    }

    public String getCarRegistrationExpiry() {
        return carRegistrationExpiry;
    }

    public void setCarRegistrationExpiry(String carRegistrationExpiry) {
        this.carRegistrationExpiry = carRegistrationExpiry;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public double getTotalLoginMinutes() {
        return totalLoginMinutes;
    }

    public void setTotalLoginMinutes(double totalLoginMinutes) {
        this.totalLoginMinutes = totalLoginMinutes;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getQrImageURL() {
        return qrImageURL;
    }

    public void setQrImageURL(String qrImageURL) {
        this.qrImageURL = qrImageURL;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }

    public void setProfileImageURL(String profileImageURL) {
        this.profileImageURL = profileImageURL;
    }

    /**
     * Returns the stored string unchanged; the value is also written into any parcel produced by
     * writeToParcel.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDriverCompanyCode() {
        return driverCompanyCode;
    }

    public void setDriverCompanyCode(String driverCompanyCode) {
        this.driverCompanyCode = driverCompanyCode;
    }

    public String getDriverStateInspectionImage() {
        return driverStateInspectionImage;
    }

    public void setDriverStateInspectionImage(String driverStateInspectionImage) {
        this.driverStateInspectionImage = driverStateInspectionImage;
    }

    public String getDriverCompanyCardImage() {
        return driverCompanyCardImage;
    }

    public void setDriverCompanyCardImage(String driverCompanyCardImage) {
        this.driverCompanyCardImage = driverCompanyCardImage;
    }

    public String getDriverLicenseNumber() {
        return driverLicenseNumber;
    }

    public void setDriverLicenseNumber(String driverLicenseNumber) {
        this.driverLicenseNumber = driverLicenseNumber;
    }

    public String getDriverCar() {
        return driverCar;
    }

    public void setDriverCar(String driverCar) {
        this.driverCar = driverCar;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getDriverJobs() {
        return driverJobs;
    }

    public void setDriverJobs(int driverJobs) {
        this.driverJobs = driverJobs;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getBearing() {
        return bearing;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public int getJobCancelled() {
        return jobCancelled;
    }

    public void setJobCancelled(int jobCancelled) {
        this.jobCancelled = jobCancelled;
    }

    public int getJobAccepted() {
        return jobAccepted;
    }

    public void setJobAccepted(int jobAccepted) {
        this.jobAccepted = jobAccepted;
    }

    public int getJobRequested() {
        return jobRequested;
    }

    public void setJobRequested(int jobRequested) {
        this.jobRequested = jobRequested;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * Follows the same isIs naming as isIsFleet, because the field is named isBank.
     */
    public boolean isIsBank() {
        return isBank;
    }

    public void setIsBank(boolean isBank) {
        this.isBank = isBank;
    }

    public boolean isIsCard() {
        return isCard;
    }

    public void setIsCard(boolean isCard) {
        this.isCard = isCard;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this bean and in the next
     * parcel written from it.
     */
    public List<String> getDocumentNames() {
        return documentNames;
    }

    public void setDocumentNames(List<String> documentNames) {
        this.documentNames = documentNames;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public List<String> getOtherImages() {
        return otherImages;
    }

    public void setOtherImages(List<String> otherImages) {
        this.otherImages = otherImages;
    }

    /**
     * takeMeHome is never parcelled, so this returns null on a DriverBean rebuilt from a Parcel
     * unless it was set again.
     */
    public List<Double> getTakeMeHome() {
        return takeMeHome;
    }

    public void setTakeMeHome(List<Double> takeMeHome) {
        this.takeMeHome = takeMeHome;
    }

    /**
     * Like takeMeHome, coords is dropped by parcelling and is null after unmarshalling until
     * setCoords is called.
     */
    public List<Double> getCoords() {
        return coords;
    }

    public void setCoords(List<Double> coords) {
        this.coords = coords;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    /**
     * May return null, for example when a null fleet was parcelled or when setFleet was never
     * called.
     */
    public Fleet getFleet() {
        return fleet;
    }

    public void setFleet(Fleet fleet) {
        this.fleet = fleet;
    }
}
