/*
 * Records a component's sub-components and host as a DPL entity and writes itself through the
 * primary index of ComponentEntityDA. The primary key comes from the "ID" sequence, while the
 * component name is a many-to-one secondary key, so several records can share a component and be
 * looked up by it.
 */
package oracle.rat.tfa.entity;

import com.sleepycat.persist.model.Entity;
import com.sleepycat.persist.model.PrimaryKey;
import com.sleepycat.persist.model.Relationship;
import com.sleepycat.persist.model.SecondaryKey;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.rat.tfa.db.DataAccessor.ComponentEntityDA;
import oracle.rat.tfa.util.Output;

@Entity (version=1)
public class ComponentEntity {

    // When a record whose id is still unset is put, the id is assigned from the ID sequence, so
    // callers do not set it.
    @PrimaryKey(sequence="ID")
    private long id;

    @SecondaryKey (relate=Relationship.MANY_TO_ONE)
    private String component;

    // LinkedHashMap keeps sub-components in insertion order. addSubComponent replaces the value of
    // a name already present.
    private Map<String,String> subComponents = new LinkedHashMap<String,String>();
    private String host;

    public ComponentEntity(){

    }

    public ComponentEntity( String component, String host ){
        this.component = component;
        this.host = host;
    }

    public ComponentEntity( String component, Map<String,String> subComponents ){
        this.component = component;
        this.subComponents = subComponents;
    }

    public void setComponent( String component ){
        this.component = component;
    }

    public String getComponent(){
        return this.component;
    }

    public void setHost( String host ){
        this.host = host;
    }

    public String getHost(){
        return this.host;
    }

    public void setSubComponent(Map<String,String> subComponents){
        this.subComponents = subComponents;
    }

    public Map<String,String> getSubComponents(){
        return this.subComponents;
    }

    public void addSubComponent(String subComponent, String attribs){
        this.subComponents.put( subComponent, attribs );
    }

    public void addAllSubcomponent(Map<String,String> subComponents){
        this.subComponents.putAll(subComponents);
    }

    // Puts with no explicit transaction and catches nothing, so any database exception reaches the
    // caller.
    public void store(){
        new ComponentEntityDA().pIdx.put( this );
    }

    public void display(){
        Output.print("Component: "+ getComponent());
        Output.print("SubComponent: "+ getSubComponents());
    }

}
