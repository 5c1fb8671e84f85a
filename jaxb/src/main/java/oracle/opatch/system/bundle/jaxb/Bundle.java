/*
 * Maps the bundle XML file to Java objects through JAXB, which reads and writes the fields
 * directly because every class uses field access. A Bundle holds three child elements. The
 * automation and fvalue elements keep only their text, and entities holds named entities, each
 * with a list of target texts. Unmarshalling fills the lists in document order and marshalling
 * writes them in list order, so a file read and written back keeps its layout.
 */
package oracle.opatch.system.bundle.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

/**
 * The bundle file (bundle.xml): an automation, an fvalue, and entities, each entity with its
 * targets.
 *
 * <pre>
 * &lt;bundle&gt;
 *   &lt;automation&gt;automation.xml&lt;/automation&gt;
 *   &lt;fvalue&gt;...&lt;/fvalue&gt;
 *   &lt;entities&gt;
 *     &lt;entity name="..."&gt;&lt;target&gt;...&lt;/target&gt;&lt;/entity&gt;
 *   &lt;/entities&gt;
 * &lt;/bundle&gt;
 * </pre>
 */
@XmlRootElement(name = "bundle")
@XmlAccessorType(XmlAccessType.FIELD)
public class Bundle {
    /**
     * Stays null when the element is absent from the file, so a caller chaining
     * getAutomation().getValue() must check for null first.
     */
    @XmlElement(name = "automation")
    private Automation automation;
    @XmlElement(name = "fvalue")
    private Fvalue fvalue;
    @XmlElement(name = "entities")
    private Entities entities;

    public Automation getAutomation() {
        return automation;
    }

    public void setAutomation(Automation automation) {
        this.automation = automation;
    }

    public Fvalue getFvalue() {
        return fvalue;
    }

    public void setFvalue(Fvalue fvalue) {
        this.fvalue = fvalue;
    }

    public Entities getEntities() {
        return entities;
    }

    public void setEntities(Entities entities) {
        this.entities = entities;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Automation {
        /**
         * The whole text content of the element maps here; in this mapping the element has no
         * attributes or child elements.
         */
        @XmlValue
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Fvalue {
        @XmlValue
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Entities {
        /**
         * Each repeated entity element is appended here in document order. The list starts empty
         * rather than null, so an entities element with no entity children gives an empty list.
         */
        @XmlElement(name = "entity")
        private List<Entity> entity = new ArrayList<Entity>();

        /** The live list. */
        public List<Entity> getEntity() {
            return entity;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class Entity {
            /**
             * Read from the name attribute of the entity element, not from a child element; it is
             * null when the attribute is missing.
             */
            @XmlAttribute(name = "name")
            private String name;
            /**
             * Repeated target elements collect here in order, so in the test the db entity's
             * second target is ocm.
             */
            @XmlElement(name = "target")
            private List<Target> target = new ArrayList<Target>();

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /** The live list. */
            public List<Target> getTarget() {
                return target;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            public static class Target {
                @XmlValue
                private String value;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
