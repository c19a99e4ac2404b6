/*
 * Supplies Brazilian Portuguese text for a numbered set of cluster database, instance, service and
 * listener error messages, using the standard ListResourceBundle lookup. ResourceBundle.getBundle
 * selects this class for a pt_BR locale because of its name suffix and creates it through the
 * public no-argument constructor. On the first key lookup, the library calls getContents once and
 * copies the pairs into its own map. Later lookups by a numeric key string return a three-element
 * String array: the localized message, then the cause text, then the action text.
 */
package oracle.ops.mgmt.resources;

import java.util.ListResourceBundle;

/**
 * Each value in this bundle is a String array, not a String. Callers must read entries with
 * getObject or getStringArray, because getString casts to String and throws ClassCastException for
 * these values. If a key is missing here, the lookup continues along the parent chain that
 * getBundle attached, and it throws MissingResourceException only when no bundle in that chain has
 * the key. Keys are kept as strings such as "1001", so a caller holding a numeric code has to
 * convert it to text before looking it up.
 */
public class PrkpMsg_pt_BR extends ListResourceBundle implements PrkpMsgID
{
  /**
   * Kept public with no arguments because ResourceBundle.getBundle builds the bundle by
   * reflection. Adding parameters, or reducing its visibility, would make getBundle skip this
   * class and fall back to a less specific locale. No state is set up here, since all the data
   * lives in the static contents table.
   */
  public PrkpMsg_pt_BR() {}

  /**
   * The ListResourceBundle machinery calls this lazily, at most once per bundle instance, and
   * turns the pairs into a lookup map. If the same key appears twice, the later pair replaces the
   * earlier one in that map. A null key or null value makes that loading step throw
   * NullPointerException, so every row must keep both halves non-null.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy. Every instance of this bundle
    // therefore reads the same rows, and any change made through the returned reference would be
    // seen by all of them.
    return contents;
  }

  /**
   * Each row is {key, String[]{message, cause, action}}. The message uses MessageFormat
   * placeholders whose count differs by row. For example, formatting the "1001" text with "orcl1"
   * and "node2" gives "Erro ao iniciar a instância do banco de dados orcl1 no nó node2", while
   * "1014" expects three arguments. Inside cause and action text, a doubled single quote such as
   * ''srvctl setenv'' comes out as one quote when passed through MessageFormat. Many rows carry
   * only the bare "*Cause:" and "*Action:" labels, while the "99999" row uses plain localized
   * words without those prefixes. The trailing comma after the last row is legal Java and adds no
   * extra element.
   */
  private static final Object[][] contents = { 

    { "1000",
    new String[]
        {
        "Não é possível recuperar a configuração para o banco de dados do cluster {0}",
        "*Cause: The cluster database configuration could not be retrieved "+
          "from the repository. This could occur either because the database "+
          "was never registered, or because the repository itself had not been "+
          "created.",
        "*Action: Check if the database has been configured by printing a list of all "+
          "cluster databases using ''srvctl config''. If the repostitory has "+
          "not been created, use ''srvconfig -init'' to create it."
      } 
    },
    
    { "1001",  
     new String[]{
        "Erro ao iniciar a instância do banco de dados {0} no nó {1}",
        "*Cause: The instance could not be started using the SQL*Plus "+
          "startup command.",
        "*Action: Try starting the named instance manually using SQL*Plus "+
          "to see why it failed and examine the database instance alert "+ 
          "log."
      }
    },
   
    { "1002", 
    new String[]{
       "Erro ao interromper a instância do banco de dados {0} no nó {1}",
       "*Cause: The SQL*Plus shutdown command returned an error while"+
         " stopping the instance.",
       "*Action:  Try stopping the named instance manually using SQL*Plus "+
         "to see why it failed and examine the database instance alert "+
         "log."
      }
    },
 
    { "1003",    
    new String[]{
        "Falha parcial na operação de inicialização",
        "*Cause: Some components of the cluster database could not be "+
           "started.",
        "*Action: Check the accompanying error messages for details."
    }
    },
  
    { "1004",
    new String[]{
        "Falha parcial na operação de shutdown",
        "*Cause: Some components of the cluster database reported errors "+
            "while being stopped.",
        "*Action: Check the accompanying error messages for details."   
    }
    },
        
    { "1005",    
    new String[]{
         "Falha ao inicializar o banco de dados do cluster {0}",
         "*Cause: The cluster database could not be started.",
         "*Action: Check the accompanying error messages for details." 
      }
    },
   
    { "1006",
    new String[]{
        "Falha ao desativar o banco de dados do cluster {0}",
        "*Cause: The cluster database reported errors while being shut down.",
        "*Action: Check the accompanying error messages for details."
      }
    },
   
    { "1007",
    new String[]{
        "Falha ao iniciar todos os listeners associados a todas as instâncias do banco de dados do cluster {0}",
        "*Cause: Internal error.",
        "*Action: Contact your customer support representative."
      }
    },
     
    { "1008",
    new String[]{
        "Falha ao iniciar os listeners associados à instância {0} no nó {1}",
        "*Cause: Internal error.",
        "*Action: Contact your customer support representative."
      }
    },
        
    { "1009", 
    new String[]{
    "Falha ao interromper todos os listeners associados a todas as instâncias do banco de dados do cluster {0}",
     "*Cause: Either the listener name associated with an instance could "+
       "not be determined, or ''lsnrctl stop'' failed for a listener.",
     "*Action:  Verify that listener.ora contains a SID_LIST entry for each "+
       "instance of the named database, and that the ''lsnrctl stop'' "+
       "command succeeds for those listeners."
    }
    },
 
    { "1010",
    new String[]{
         "Falha ao interromper todos os listeners associados à instância {0} no nó {1}",
         "*Cause: Either the listener name associated with an instance could "+ 
            "not be determined, or ''lsnrctl stop'' failed for a listener.",
         "*Action: Verify that listener.ora contains a SID_LIST entry for "+
           "each instance of the named database, and that the ''lsnrctl "+
           "stop'' command succeeds for those listeners."
    }
    },
      
    { "1011",
    new String[]{
          "Falha ao obter todos os listeners associados à instância {0} no nó {1}",
          "*Cause: The listener name associated with an instance could "+
            "not be determined.",
          "*Action: Ensure that listener.ora contains a SID_LIST entry for the named instance."
    }
    },

    { "1012",
    new String[]{
        "Definição de variável de ambiente {0} inválida para o banco de dados do cluster {1}",
        "*Cause: The argument to the -t option was not of the form "+
          "<name>=<value> or it contained special characters.",
        "*Action: Ensure that the -t option has an argument of "+
           "the form <name>=<value>.  Enclose the argument to the -t flag in "+
           "quotes." 
      }
    },
    
    { "1013",
    new String[]{
       "{0}: variável de ambiente indefinida para o banco de dados do cluster {1}",
       "*Cause: The named environment variable is not defined for the "+
         "named cluster database",
       "*Action: Set a value for the variable with ''srvctl setenv''."
       }
    },
 
    { "1014",
    new String[]{
       "{0}: variável de ambiente indefinida para a instância {1} do banco de dados do cluster {2}",
       "*Cause: The named environment variable is not defined for the "+
          "given instance",
       "*Action: Set a value for the variable with ''srvctl setenv''."
    }
    },
     
    { "1015",
    new String[]{
       "{0}: variável de ambiente indefinida",
       "*Cause: The named environment variable is not defined",
       "*Action: Set a value for the named environment variable with "+
         "''srvctl setenv''."
    }
    },
 
    {"1016", 
    new String[]{"Banco de dados {0} já está ativado.", "*Cause:" ,"*Action:"}  
    },

    {"1017", 
    new String[]{"Instância {0} já está ativada.", "*Cause:" ,"*Action:"}  
    },

    {"1018", 
    new String[]{"Serviço {0} já está ativado.", "*Cause:" ,"*Action:"}  
    },

    {"1019", 
    new String[]{"Banco de dados {0} já está desativado.", "*Cause:" ,"*Action:"}  
    },
    
    {"1020", 
    new String[]{"Instância {0} já está desativada.", "*Cause:" ,"*Action:"}  
    },

    {"1021", 
    new String[]{"Serviço {0} já está desativado.", "*Cause:" ,"*Action:"}  
    },

    {"1022",  
    new String[]{"O banco de dados {0} ainda está sendo executado.", "*Cause:" ,"*Action:"}  
    },

    {"1023",  
    new String[]{"A instância {0} ainda está sendo executada.", "*Cause:" ,"*Action:"}  
    },

    {"1024",  
    new String[]{"O serviço {0} ainda está sendo executado.", "*Cause:" ,"*Action:"}  
    },

    {"1025",  
    new String[]{"O serviço {0} não existe.", "*Cause:" ,"*Action:"}  
    },

    {"1026",  
    new String[]{"Não foi encontrada uma instância para o banco de dados {0}.","*Cause:", "*Action:"}  
    },

    {"1027",  
    new String[]{"A instância {0} não foi encontrada para o banco de dados {1}."
    ,"*Cause:", "*Action:"}  
    },
    
    {"1028",  
    new String[]{"Não há instância(s) preferencial(is) para o serviço {0}."
    ,"*Cause:", "*Action:"}  
    },

    {"1029",  
    new String[]{"Falha ao registrar o serviço {0}."
    ,"*Cause:", "*Action:"}  
    },

    {"1030",  
    new String[]{"Falha ao iniciar o serviço {0}."
    ,"*Cause:", "*Action:"}  
    },

    {"1031",  
    new String[]{"Falha ao interromper o serviço {0}."
    ,"*Cause:", "*Action:"}  
    },

    {"1032",  
    new String[]{"Não é possível iniciar o serviço desativado {0}."
    ,"*Cause:", "*Action:"}  
    },

    {"1033",  
    new String[]{"Não é possível deslocar o serviço {0} da instância {1} para a instância {2}."
    ,"*Cause:", "*Action:"}  
    },      

    {"1034",  
    new String[]{"{0}: variável de ambiente não definida para o nó {1}."
    ,"*Cause:", "*Action:"}  
    },

    {"1035",  
    new String[]{"Definição de variável de ambiente inválida {0} para o nó {1}."
    ,"*Cause:", "*Action:"}  
    },

    {"1036",  
    new String[]{"Falha ao cancelar o registro do recurso HA {0}."
    ,"*Cause:", "*Action:"}  
    },

    {"1037",  
    new String[]{"Falha ao criar o banco de dados do cluster {0}."
    ,"*Cause:", "*Action:"}  
    },

    {"1038",  
    new String[]{"Instância inválida {0} especificada para o Serviço {1}."
    ,"*Cause:", "*Action:"}  
    },

    {"1039",  
    new String[]{"o resultado da operação é nulo"
    ,"*Cause:", "*Action:"}  
    },
    
    {"1040", 
    new String[]{ 
      "Falha ao obter o status dos listeners associados à instância {0} no nó {1}",
      "*Cause:", "*Action:"
      }
    },

   {"1041", 
    new String[]{ 
       "Falha ao recarregar todos os listeners associados ao banco de dados do cluster {0}",
          "*Cause:", "*Action:"
      }
    },
    
   {"1042", 
    new String[]{ 
       "Falha ao recarregar todos os listeners associados à instância {0} no nó{1}",
          "*Cause:", "*Action:"
      }
    },
    
   {"1043", 
    new String[]{ 
        "Falha ao recarregar listeners no nó {0}",
          "*Cause:", "*Action:"
      }
    },
    
   {"1044", 
    new String[]{ 
        "Falha ao ativar o banco de dados {0}.",
          "*Cause:", "*Action:"
      }
    },
    
   {"1045", 
    new String[]{ 
        "Falha ao desativar o banco de dados {0}.",
          "*Cause:", "*Action:"
      }
    },
    
   {"1046", 
    new String[]{ 
        "Falha ao ativar a instância {0}.",
          "*Cause:", "*Action:"
      }
    },
    
   {"1047", 
    new String[]{ 
        "Falha ao desativar a instância {0}.",
          "*Cause:", "*Action:"
      }
    },

   {"1048", 
    new String[]{ 
        "Falha ao alterar a configuração do serviço {0}.",
          "*Cause:", "*Action:"
      }
    },

    {"1049",  
    new String[]{"{0}: variável de ambiente não definida para o serviço {1} do banco de dados do cluster {2}"
    ,"*Cause:", "*Action:"}  
    },

   {"1050", 
    new String[]{ 
        "Falha ao remover o serviço {0}.",
          "*Cause:", "*Action:"
      }
    },

   {"1051", 
    new String[]{ 
        "Falha ao remover o serviço {0} na instância {1}.",
          "*Cause:", "*Action:"
      }
    },

   {"1052", 
    new String[]{ 
        "Falha ao ativar o serviço {0}.",
          "*Cause:", "*Action:"
      }
    },

   {"1053", 
    new String[]{ 
        "Falha ao desativar o serviço {0}.",
          "*Cause:", "*Action:"
      }
    },

   {"1054", 
    new String[]{ 
        "Falha ao ativar o serviço {0} na instância {1}.",
          "*Cause:", "*Action:"
      }
    },

   {"1055", 
    new String[]{ 
        "Falha ao desativar o serviço {0} na instância {1}.",
          "*Cause:", "*Action:"
      }
    },

    {"1056",  
    new String[]{"Falha ao obter o status do recurso {0}."
    ,"*Cause:", "*Action:"}  
    },

    {"1057",  
    new String[]{"Falha ao definir o ambiente para o serviço {0}."
    ,"*Cause:", "*Action:"}  
    },

    {"1058",  
    new String[]{"Falha ao cancelar a definição do ambiente para o serviço {0}."
    ,"*Cause:", "*Action:"}  
    },

    {"1059",  
    new String[]{"Falha ao obter o ambiente para o serviço {0}."
    ,"*Cause:", "*Action:"}  
    },

    {"1060",  
    new String[]{"Falha ao obter o home do CRS."
    ,"*Cause:", "*Action:"}  
    },

    {"1061",  
    new String[]{"Falha ao modificar o banco de dados {0}. "
    ,"*Cause:", "*Action:"}  
    },

    {"1062",  
    new String[]{"O serviço {0} já está em execução."
    ,"*Cause:", "*Action:"}  
    },

    {"1063",  
    new String[]{"O serviço {0} já foi interrompido."
    ,"*Cause:", "*Action:"}  
    },

    {"1064",  
    new String[]{"O serviço {0} já está sendo executado na instância {1}."
    ,"*Cause:", "*Action:"}  
    },

    {"1065",  
    new String[]{"O serviço {0} já foi interrompido na instância {1}."
    ,"*Cause:", "*Action:"}  
    },

    {"1066",  
    new String[]{"A instância {0} não é uma instância disponível para o serviço {1}."
    ,"*Cause:", "*Action:"}  
    },

    {"1067",  
    new String[]{"A instância {0} é a última instância disponível para o serviço {1}. Tente modificar o serviço."
    ,"*Cause:", "*Action:"}  
    },

    {"1068",  
    new String[]{"Não é possível interromper a instância crítica {0} no banco de dados stand-by crítico {1} porque isso resultaria no shutdown do banco de dados principal."
    ,"*Cause:", "*Action:"}  
    },

    {"1069",  
    new String[]{"Falha ao alterar o domínio do banco de dados {0} para {1}, porque esse nome de domínio já está sendo usado pelo serviço {2} configurado sob o banco de dados."
    ,"*Cause:", "*Action:"}  
    },

    {"1070",  
    new String[]{"O nome do serviço {0} contém caracteres inválidos."
    ,"*Cause:", "*Action:"}  
    },

    {"1071",  
    new String[]{"Nome exclusivo do banco de dados ou nome da instância {0} contém caracteres inválidos {1}."
    ,"*Cause:", "*Action:"}  
    },

    {"1072",  
    new String[]{"Falha ao criar o serviço {0} para o banco de dados {1} porque o nome do domínio de serviço especificado é igual ao do domínio do banco de dados {2} ."
    ,"*Cause:", "*Action:"}  
    },

    {"1073",  
    new String[]{"Não é possível criar o banco de dados {0} porque já existe um banco de dados com o nome {1}."
    ,"*Cause:", "*Action:"}  
    },

    {"1074",  
    new String[]{"Falha ao realocar um recurso de serviço para a instância {0} durante a modificação da configuração do serviço {1}."
    ,"*Cause:", "*Action:"}  
    },

    {"1075",  
    new String[]{"A instância {0} é a última instância preferencial do serviço {1}."
    ,"*Cause:", "*Action:"}  
    },
    
    {"1076",  
    new String[]{"O nome da instância especificado para o método é nulo"
    ,"*Cause:", "*Action:"}  
    },
    
    {"1077",  
    new String[]{"O Oracle home é nulo para o banco de dados do cluster {0}"
    ,"*Cause:", "*Action:"}  
    },

    {"1078",  
    new String[]{"Falha ao recuperar valor do atributo \"{0}\" do arquivo \"{1}\", {2}"
    ,"*Cause:", "*Action:"}  
    },

    {"1079",
    new String[]{"Não é possível iniciar o serviço {0} no banco de dados desativado {1}."
    ,"*Cause:","*Action:"}
    },

    {"1080",
        new String[]{"Não é possível iniciar o serviço {0}  na instância desativada {1}."
        ,"*Cause:","*Action:"}
    },

    {"1081",  
    new String[]{"O nome do banco de dados especificado para o método é nulo"
    ,"*Cause:", "*Action:"}  
    },

    {"1082",  
    new String[]{"A instância \"{0}\" não existe no banco de dados do cluster \"{1}\"."
    ,"*Cause:", "*Action:"}  
    },

    {"1083",  
    new String[]{"O serviço {0} já existe."
    ,"*Cause:", "*Action:"}  
    },

    {"1084",  
    new String[]{"O banco de dados \"{0}\" não pode ter mais de \"{1}\" serviços", 
     "*Cause: Attempt to add a new service to database was rejected because database has already reached the maximum services limit.", "*Action: Retry after removing a service of this database via ''srvctl remove service'' command, or contact Oracle Support Services."
    }
    },

    {"1085",
    new String[]{"O nome do serviço não pode ser igual ao nome do serviço padrão do banco de dados \"{0}\"."
        ,"*Cause:", "*Action:"}
    },

    {"1086",  
    new String[]{"Não é possível encontrar um membro para iniciar o serviço {0}."
    ,"*Cause:", "*Action:"}  
    },

    {"1087",  
    new String[]{"{0} está especificado como listas de instâncias preferidas e disponíveis para o serviço {1}"
    ,"*Cause:", "*Action:"}  
        },

    {"1088",  
    new String[]{"Falha ao recuperar a configuração do bancos de dados do cluster {0}",
    "*Cause: Attempt to retrieve configuration of cluster database failed. This failure is most likely due to user incorrectly using a "+
    "tool, such as SRVCTL, that is of different version than that of database''s configuration.", 
    "*Action: If error is due to user using SRVCTL that is of different version than than of the database''s, then run SRVCTL tool from the ORACLE_HOME reported "+
    "in the error message. Otherwise, contact Oracle support services."
    }
    },

    
    {"99999", 
    new String[]{
      "Mensagem fictícia",
      "Causa",
      "Ação",
      }
    },

            };

}
