/*
 * Maps node role capabilities to fixed integer codes and display strings, with lookups by either.
 * Code 2 displays as LEAF and code 5 as LEAF_ACTIVE although the constants are RIM and RIM_ACTIVE,
 * and toString prints that display text.
 */
package oracle.cluster.verification;

import oracle.ops.mgmt.trace.Trace;

public enum NodeRoleCapability {
        HUB(0),
        HUB_CAPABLE(1),
        RIM(2),
        AUTO(3),
        HUB_ACTIVE(4),
        RIM_ACTIVE(5),
        ALL(6);

        private int m_type;
        private String m_typeStr;
       
        NodeRoleCapability(int type) 
        {
             m_type = type;

            // The code chosen for each constant selects its display string; any code outside 0 to
            // 6 would leave m_typeStr null.
            switch(type){
                  case 0:m_typeStr = "HUB";break;
                  case 1:m_typeStr = "HUB_CAPABLE";break;
                  case 2:m_typeStr = "LEAF";break;
                  case 3:m_typeStr = "AUTO";break;
                  case 4:m_typeStr = "HUB_ACTIVE";break;
                  case 5:m_typeStr = "LEAF_ACTIVE";break;
                  case 6:m_typeStr = "ALL";break;
              }
           
        }

        public int getType() 
        { 
            return m_type; 
        }

        public String getTypeStr()
        { 
            return m_typeStr; 
        }

        public static NodeRoleCapability getEnumMember(int value) throws EnumConstantNotPresentException
        { 
            // Scans all seven constants; an unmatched code is traced and thrown as
            // EnumConstantNotPresentException, never returned as null.
            for (NodeRoleCapability t: values()) 
            {
                if(t.getType() == value)
                    return t;
            }
            Trace.out("Invalid node type value [" + value + "]");
            throw new EnumConstantNotPresentException(NodeRoleCapability.class,Integer.toString(value));
        }  

        public static NodeRoleCapability getEnumMember(String typeStr) throws EnumConstantNotPresentException
        { 
            // RIM is checked by name first because its display string is LEAF. The scan below
            // matches display strings ignoring case, so "leaf" also yields RIM, while "RIM_ACTIVE"
            // matches nothing and throws.
            if(typeStr.equalsIgnoreCase("RIM"))
                return RIM;

            for (NodeRoleCapability t: values()) 
            {
                if(typeStr.equalsIgnoreCase(t.getTypeStr()))
                    return t;
            }
            Trace.out("Invalid node type value [" + typeStr + "]");
            throw new EnumConstantNotPresentException(NodeRoleCapability.class,typeStr);
        }  

        public String toString()
        {
            return this.getTypeStr();
        }

    }
