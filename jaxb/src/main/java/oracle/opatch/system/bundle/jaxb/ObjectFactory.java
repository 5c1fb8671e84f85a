/*
 * Supplies JAXB with factory methods for the Bundle element tree. The @XmlRegistry marker lets a
 * JAXBContext built on this package find them, and each method returns a new, empty instance with
 * no shared state.
 */
package oracle.opatch.system.bundle.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
 
    public ObjectFactory() {
    }

    public Bundle.Automation createBundleAutomation() {
        return new Bundle.Automation();
    }

    public Bundle.Fvalue createBundleFvalue() {
        return new Bundle.Fvalue();
    }

    /**
     * Target sits two levels deep, inside Entity inside Entities.
     */
    public Bundle.Entities.Entity.Target createBundleEntitiesEntityTarget() {
        return new Bundle.Entities.Entity.Target();
    }

    public Bundle.Entities createBundleEntities() {
        return new Bundle.Entities();
    }



    public Bundle createBundle() {
        return new Bundle();
    }


    public Bundle.Entities.Entity createBundleEntitiesEntity() {
        return new Bundle.Entities.Entity();
    }

}
