package analytics;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.threeten.bp.Instant;

@Entity(tableName = "analytics_event_record")
public class AnalyticsEventRecord {

    /**
     * With autoGenerate, Room treats an id of 0 on insert as unset and assigns the next key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "event_generation_time")
    private Instant generationTime;

    @ColumnInfo(name = "label")
    private String label;

    @ColumnInfo(name = "event_data")
    private String eventData;

    public String getEventData() {
        return eventData;
    }

    public Instant getGenerationTime() {
        return generationTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    public void setGenerationTime(Instant generationTime) {
        this.generationTime = generationTime;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
