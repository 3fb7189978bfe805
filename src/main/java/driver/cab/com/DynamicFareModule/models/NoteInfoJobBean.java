/*
 * Holds the free-text notes attached to a job and carries them across Android component boundaries
 * as a Parcelable. The protected constructor and writeToParcel read and write the same eight
 * values in one fixed order, and CREATOR ties the two together for the framework. getCombineNotes
 * and getCombineNotesOld build one display string from the non-empty note fields, each adding its
 * own heading and blank-line separators. dispatchNoteTwo travels through the parcel but is left
 * out of both combined strings.
 */
package driver.cab.com.DynamicFareModule.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NoteInfoJobBean implements Parcelable {
    private int __v;

    private String job;

    private String _id;

    private String note;

    private String companyNote;
    private String billerNote;

    private String driverNote;

    private String dispatchNoteTwo;


    /**
     * Reads values in exactly the order writeToParcel writes them; reordering or adding a field on
     * one side only would shift every later value into the wrong field.
     */
    protected NoteInfoJobBean(Parcel in) {
        __v = in.readInt();
        job = in.readString();
        _id = in.readString();
        note = in.readString();
        companyNote = in.readString();
        billerNote = in.readString();
        driverNote = in.readString();
        dispatchNoteTwo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(__v);
        dest.writeString(job);
        dest.writeString(_id);
        dest.writeString(note);
        dest.writeString(companyNote);
        dest.writeString(billerNote);
        dest.writeString(driverNote);
        dest.writeString(dispatchNoteTwo);
    }

    public static final Creator<NoteInfoJobBean> CREATOR = new Creator<NoteInfoJobBean>() {
        @Override
        public NoteInfoJobBean createFromParcel(Parcel in) {
            return new NoteInfoJobBean(in);
        }

        @Override
        public NoteInfoJobBean[] newArray(int size) {
            return new NoteInfoJobBean[size];
        }
    };

    public int get__v() {
        return __v;
    }

    public void set__v(int v) {
        __v = v;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCompanyNote() {
        return companyNote;
    }

    public void setCompanyNote(String companyNote) {
        this.companyNote = companyNote;
    }

    public String getDriverNote() {
        return driverNote;
    }

    public void setDriverNote(String driverNote) {
        this.driverNote = driverNote;
    }

    public String getBillerNote() {
        return billerNote;
    }

    public void setBillerNote(String billerNote) {
        this.billerNote = billerNote;
    }

    /**
     * Appends, in order, the company text with no heading, then the dispatcher, biller and driver
     * notes, skipping null or empty fields. The longer separator is used only when something is
     * already present. Example: companyNote "A", note "B", driverNote "C" and no biller note give
     * "A\n\nDispatcher Notes:B\n\n\nDriver Notes:C". With all four fields empty the result is "".
     */
    public String getCombineNotes() {
        String combine = "";
        if (companyNote != null && companyNote.length() > 0) {
            combine = companyNote;
        }
        if (note != null && note.length() > 0) {
            if (combine.length() > 0) {
                // No space follows the colon here, unlike the leading-position form in the else
                // branch.
                combine += ("\n\nDispatcher Notes:" + note);
            } else {
                combine += ("Dispatcher Notes: " + note);
            }

        }
        if (billerNote != null && billerNote.length() > 0) {
            if (combine.length() > 0) {
                combine += ("\n\nBiller Notes:\n" + billerNote);
            } else {
                combine += ("Biller Notes:\n" + billerNote);
            }

        }
        if (driverNote != null && driverNote.length() > 0) {
            if (combine.length() > 0) {
                combine += ("\n\n\nDriver Notes:" + driverNote);
            } else {
                combine += ("Driver Notes:" + driverNote);
            }

        }
        return combine;
    }

    /**
     * Uses the same scheme limited to companyNote and note, with a space after the dispatcher
     * heading in both branches; for example, only note "B" gives "Dispatcher Notes: B".
     */
    public String getCombineNotesOld() {
        String combine = "";
        if (companyNote != null && companyNote.length() > 0) {
            combine = companyNote;
        }
        if (note != null && note.length() > 0) {
            if (combine.length() > 0) {
                combine += ("\n\nDispatcher Notes: " + note);
            } else {
                combine += ("Dispatcher Notes: " + note);
            }

        }
        return combine;
    }

    public String getDispatchNoteTwo() {
        return dispatchNoteTwo;
    }

    public void setDispatchNoteTwo(String dispatchNoteTwo) {
        this.dispatchNoteTwo = dispatchNoteTwo;
    }
}
