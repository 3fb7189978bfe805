package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The driver's bank (merchant) account: the account holder and the funding account.
 */
public class MerchantAccountBean implements Parcelable {
    private IndividualBean individual;
    private FundingBean funding;

    public static final Creator<MerchantAccountBean> CREATOR = new Creator<MerchantAccountBean>() {
        @Override
        public MerchantAccountBean createFromParcel(Parcel in) {
            return new MerchantAccountBean(in);
        }

        @Override
        public MerchantAccountBean[] newArray(int size) {
            return new MerchantAccountBean[size];
        }
    };

    public MerchantAccountBean() {
    }

    protected MerchantAccountBean(Parcel in) {
        individual = in.readParcelable(IndividualBean.class.getClassLoader());
        funding = in.readParcelable(FundingBean.class.getClassLoader());
    }

    public IndividualBean getIndividual() {
        return individual;
    }

    public FundingBean getFunding() {
        return funding;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(individual, flags);
        dest.writeParcelable(funding, flags);
    }

    /**
     * Account holder.
     */
    public static class IndividualBean implements Parcelable {
        private String firstName;
        private String lastName;
        private String dateOfBirth;
        private String ssnLast4;
        private AddressBean address;

        public static final Creator<IndividualBean> CREATOR = new Creator<IndividualBean>() {
            @Override
            public IndividualBean createFromParcel(Parcel in) {
                return new IndividualBean(in);
            }

            @Override
            public IndividualBean[] newArray(int size) {
                return new IndividualBean[size];
            }
        };

        public IndividualBean() {
        }

        protected IndividualBean(Parcel in) {
            firstName = in.readString();
            lastName = in.readString();
            dateOfBirth = in.readString();
            ssnLast4 = in.readString();
            address = in.readParcelable(AddressBean.class.getClassLoader());
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public String getSsnLast4() {
            return ssnLast4;
        }

        public AddressBean getAddress() {
            return address;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(firstName);
            dest.writeString(lastName);
            dest.writeString(dateOfBirth);
            dest.writeString(ssnLast4);
            dest.writeParcelable(address, flags);
        }
    }

    /**
     * Account holder address.
     */
    public static class AddressBean implements Parcelable {
        private String streetAddress;
        private String locality;
        private String region;
        private String postalCode;

        public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
            @Override
            public AddressBean createFromParcel(Parcel in) {
                return new AddressBean(in);
            }

            @Override
            public AddressBean[] newArray(int size) {
                return new AddressBean[size];
            }
        };

        public AddressBean() {
        }

        protected AddressBean(Parcel in) {
            streetAddress = in.readString();
            locality = in.readString();
            region = in.readString();
            postalCode = in.readString();
        }

        public String getStreetAddress() {
            return streetAddress;
        }

        public String getLocality() {
            return locality;
        }

        public String getRegion() {
            return region;
        }

        public String getPostalCode() {
            return postalCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(streetAddress);
            dest.writeString(locality);
            dest.writeString(region);
            dest.writeString(postalCode);
        }
    }

    /**
     * Funding bank account; only the last four account digits are sent.
     */
    public static class FundingBean implements Parcelable {
        private String routingNumber;
        private String accountNumberLast4;

        public static final Creator<FundingBean> CREATOR = new Creator<FundingBean>() {
            @Override
            public FundingBean createFromParcel(Parcel in) {
                return new FundingBean(in);
            }

            @Override
            public FundingBean[] newArray(int size) {
                return new FundingBean[size];
            }
        };

        public FundingBean() {
        }

        protected FundingBean(Parcel in) {
            routingNumber = in.readString();
            accountNumberLast4 = in.readString();
        }

        public String getRoutingNumber() {
            return routingNumber;
        }

        public String getAccountNumberLast4() {
            return accountNumberLast4;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(routingNumber);
            dest.writeString(accountNumberLast4);
        }
    }
}
