/*
 * Tracks one event type during scanning: its id, a running line count, a Generic entity, and a
 * flag for whether more lines still belong to it.
 */
package oracle.rat.tfa.type;

import oracle.rat.tfa.entity.Generic;

public class EventType {

    private String eventTypeId;
    private Integer lines;
    private Generic genericEntity;
    private Boolean moreLines;
    
    /**
     * Leaves every field null, so getMoreLines returns null and incrementLines throws
     * NullPointerException until setLines supplies a count.
     */
    public EventType() { 
    }
    public EventType(String eventTypeId, Integer lines, Generic genericEntity) {
        this.eventTypeId = eventTypeId;
        this.lines       = lines;
        this.genericEntity = genericEntity;
        this.moreLines   = true;
    }   
    
    /**
     * Unboxes and reboxes the Integer, so the count must have been set first.
     */
    public void incrementLines() {
        this.lines++;
    }
    
    public void setMoreLines() {
        this.moreLines=true;
    }
    
    public void unsetMorelines() {
        this.moreLines=false;
    }
    
    public void setLines(Integer lines) {
        this.lines = lines;
    }
    public void setGenericEntity(Generic genericEntity) {
        this.genericEntity = genericEntity;
    }
    public String getEventTypeId() {
        return eventTypeId;
    }
    public Integer getLines() {
        return lines;
    }
    public Boolean getMoreLines() {
        return moreLines;
    }
    public Generic getGenericEntity() {
        return genericEntity;
    }    
}
