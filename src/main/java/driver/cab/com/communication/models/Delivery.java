package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A delivery job (deliveryInformation / getDeliveryById / deliveryHistory). Coordinates are
 * [longitude, latitude]; image holds server paths of the proof-of-delivery pictures; accepted ...
 * cancelled hold the time the delivery reached each state.
 */
public class Delivery implements Parcelable {
    private String _id;
    private String status;
    private String title;
    private String description;
    private String originAddress;
    private List<Double> originCoords;
    private String destinationAddress;
    private List<Double> destinationCoords;
    private String receiverName;
    private String receiverPhone;
    private ClientBean client;
    private DriverBean driver;
    private DriverBean.FareBean fare;
    private List<String> image;
    private String startDate;
    private String endDate;
    private TimeBean accepted;
    private TimeBean arrived;
    private TimeBean started;
    private TimeBean completed;
    private TimeBean finished;
    private TimeBean cancelled;

    public static final Creator<Delivery> CREATOR = new Creator<Delivery>() {
        @Override
        public Delivery createFromParcel(Parcel in) {
            return new Delivery(in);
        }

        @Override
        public Delivery[] newArray(int size) {
            return new Delivery[size];
        }
    };

    public Delivery() {
    }

    protected Delivery(Parcel in) {
        _id = in.readString();
        status = in.readString();
        title = in.readString();
        description = in.readString();
        originAddress = in.readString();
        if (in.readByte() != 0) {
            originCoords = new ArrayList<>();
            in.readList(originCoords, Double.class.getClassLoader());
        }
        destinationAddress = in.readString();
        if (in.readByte() != 0) {
            destinationCoords = new ArrayList<>();
            in.readList(destinationCoords, Double.class.getClassLoader());
        }
        receiverName = in.readString();
        receiverPhone = in.readString();
        client = in.readParcelable(ClientBean.class.getClassLoader());
        driver = in.readParcelable(DriverBean.class.getClassLoader());
        fare = in.readParcelable(DriverBean.FareBean.class.getClassLoader());
        image = in.createStringArrayList();
        startDate = in.readString();
        endDate = in.readString();
        accepted = in.readParcelable(TimeBean.class.getClassLoader());
        arrived = in.readParcelable(TimeBean.class.getClassLoader());
        started = in.readParcelable(TimeBean.class.getClassLoader());
        completed = in.readParcelable(TimeBean.class.getClassLoader());
        finished = in.readParcelable(TimeBean.class.getClassLoader());
        cancelled = in.readParcelable(TimeBean.class.getClassLoader());
    }

    public String get_id() {
        return _id;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public List<Double> getOriginCoords() {
        return originCoords;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public List<Double> getDestinationCoords() {
        return destinationCoords;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public ClientBean getClient() {
        return client;
    }

    public DriverBean getDriver() {
        return driver;
    }

    public DriverBean.FareBean getFare() {
        return fare;
    }

    public List<String> getImage() {
        return image;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public TimeBean getAccepted() {
        return accepted;
    }

    public TimeBean getArrived() {
        return arrived;
    }

    public TimeBean getStarted() {
        return started;
    }

    public TimeBean getCompleted() {
        return completed;
    }

    public TimeBean getFinished() {
        return finished;
    }

    public TimeBean getCancelled() {
        return cancelled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(status);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(originAddress);
        dest.writeByte((byte) (originCoords != null ? 1 : 0));
        if (originCoords != null) {
            dest.writeList(originCoords);
        }
        dest.writeString(destinationAddress);
        dest.writeByte((byte) (destinationCoords != null ? 1 : 0));
        if (destinationCoords != null) {
            dest.writeList(destinationCoords);
        }
        dest.writeString(receiverName);
        dest.writeString(receiverPhone);
        dest.writeParcelable(client, flags);
        dest.writeParcelable(driver, flags);
        dest.writeParcelable(fare, flags);
        dest.writeStringList(image);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeParcelable(accepted, flags);
        dest.writeParcelable(arrived, flags);
        dest.writeParcelable(started, flags);
        dest.writeParcelable(completed, flags);
        dest.writeParcelable(finished, flags);
        dest.writeParcelable(cancelled, flags);
    }

    /**
     * The customer who sent the delivery.
     */
    public static class ClientBean implements Parcelable {
        private String displayName;
        private String contactNumber;
        private String profileImageURL;

        public static final Creator<ClientBean> CREATOR = new Creator<ClientBean>() {
            @Override
            public ClientBean createFromParcel(Parcel in) {
                return new ClientBean(in);
            }

            @Override
            public ClientBean[] newArray(int size) {
                return new ClientBean[size];
            }
        };

        public ClientBean() {
        }

        protected ClientBean(Parcel in) {
            displayName = in.readString();
            contactNumber = in.readString();
            profileImageURL = in.readString();
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getProfileImageURL() {
            return profileImageURL;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(displayName);
            dest.writeString(contactNumber);
            dest.writeString(profileImageURL);
        }
    }

    /**
     * The driver of the delivery and the company the driver works for.
     */
    public static class DriverBean implements Parcelable {
        private DriverCompanyBean driverCompany;

        public static final Creator<DriverBean> CREATOR = new Creator<DriverBean>() {
            @Override
            public DriverBean createFromParcel(Parcel in) {
                return new DriverBean(in);
            }

            @Override
            public DriverBean[] newArray(int size) {
                return new DriverBean[size];
            }
        };

        public DriverBean() {
        }

        protected DriverBean(Parcel in) {
            driverCompany = in.readParcelable(DriverCompanyBean.class.getClassLoader());
        }

        public DriverCompanyBean getDriverCompany() {
            return driverCompany;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(driverCompany, flags);
        }

        /**
         * Company of the driver.
         */
        public static class DriverCompanyBean implements Parcelable {
            private String _id;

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

            public DriverCompanyBean() {
            }

            protected DriverCompanyBean(Parcel in) {
                _id = in.readString();
            }

            public String get_id() {
                return _id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(_id);
            }
        }

        /**
         * Fare of a delivery: base fare plus the miles beyond the base radius.
         */
        public static class FareBean implements Parcelable {
            private String priceUnit;
            private double baseFare;
            private double extraMile;
            private double extraMileCost;
            private double perExtraMileCharge;
            private double totalFare;

            public static final Creator<FareBean> CREATOR = new Creator<FareBean>() {
                @Override
                public FareBean createFromParcel(Parcel in) {
                    return new FareBean(in);
                }

                @Override
                public FareBean[] newArray(int size) {
                    return new FareBean[size];
                }
            };

            public FareBean() {
            }

            protected FareBean(Parcel in) {
                priceUnit = in.readString();
                baseFare = in.readDouble();
                extraMile = in.readDouble();
                extraMileCost = in.readDouble();
                perExtraMileCharge = in.readDouble();
                totalFare = in.readDouble();
            }

            public String getPriceUnit() {
                return priceUnit;
            }

            public double getBaseFare() {
                return baseFare;
            }

            public double getExtraMile() {
                return extraMile;
            }

            public double getExtraMileCost() {
                return extraMileCost;
            }

            public double getPerExtraMileCharge() {
                return perExtraMileCharge;
            }

            public double getTotalFare() {
                return totalFare;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(priceUnit);
                dest.writeDouble(baseFare);
                dest.writeDouble(extraMile);
                dest.writeDouble(extraMileCost);
                dest.writeDouble(perExtraMileCharge);
                dest.writeDouble(totalFare);
            }
        }
    }

    /**
     * Time at which the delivery reached this state.
     */
    public static class TimeBean implements Parcelable {
        private String time;

        public static final Creator<TimeBean> CREATOR = new Creator<TimeBean>() {
            @Override
            public TimeBean createFromParcel(Parcel in) {
                return new TimeBean(in);
            }

            @Override
            public TimeBean[] newArray(int size) {
                return new TimeBean[size];
            }
        };

        public TimeBean() {
        }

        protected TimeBean(Parcel in) {
            time = in.readString();
        }

        public String getTime() {
            return time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(time);
        }
    }
}
