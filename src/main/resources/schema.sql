-- Tables that the framework's entities map: the unqualified ones in the default database,
-- the others in the databases global and sarauth.

CREATE TABLE IF NOT EXISTS global.campoaplic (
  caplic_codigo varchar(255) not null,
  caplic_descrip varchar(255),
  primary key (caplic_codigo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.categoria (
  categ_codigo varchar(255) not null,
  esf_codigo varchar(255) not null,
  categ_descrip varchar(255),
  primary key (categ_codigo, esf_codigo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.datoAcademico (
  per_legajo bigint not null,
  acad_especialidad varchar(255),
  acad_palclave1 varchar(255),
  acad_palclave_in_1 varchar(255),
  acad_palclave2 varchar(255),
  acad_palclave_in_2 varchar(255),
  acad_palclave3 varchar(255),
  acad_palclave_in_3 varchar(255),
  acad_temainvest varchar(255),
  acad_temainvest_in varchar(255),
  primary key (per_legajo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.disdesagregada (
  disd_codigo varchar(255) not null,
  disd_descrip varchar(255),
  primary key (disd_codigo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.disprimaria (
  disp_codigo varchar(255) not null,
  area_codigo varchar(255),
  disp_descrip varchar(255),
  primary key (disp_codigo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.escalafon (
  esf_codigo varchar(255) not null,
  primary key (esf_codigo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.granarea (
  area_codigo varchar(255) not null,
  primary key (area_codigo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.localidad (
  loc_codigo varchar(255) not null,
  loc_descrip varchar(255),
  pdo_codigo varchar(255),
  primary key (loc_codigo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.ltr (
  ltr_codigo varchar(255) not null,
  ltr_calle varchar(255),
  ltr_codpos varchar(255),
  ltr_depto varchar(255),
  ltr_descrip varchar(255),
  ltr_direc varchar(255),
  ltr_email varchar(255),
  ltr_fecbaja date,
  ltr_fecmod date,
  ltr_habili varchar(255),
  ltr_nivel integer,
  ltr_numero varchar(255),
  ltr_piso varchar(255),
  ltr_sigla varchar(255),
  ltr_telarea varchar(255),
  ltr_telcarac varchar(255),
  ltr_telint varchar(255),
  ltr_telnro varchar(255),
  ltr_telpais varchar(255),
  ltr_tipcod varchar(255),
  ltr_varios varchar(255),
  reg_codigo varchar(255),
  sre_codigo varchar(255),
  loc_codigo varchar(255),
  ltr_coddep varchar(255),
  pais_codigo varchar(255),
  pdo_codigo varchar(255),
  prv_codigo varchar(255),
  primary key (ltr_codigo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.ltr_arbol (
  codigo varchar(255) not null,
  arbol varchar(255),
  n_nivel varchar(255),
  nivel1 varchar(255),
  nivel2 varchar(255),
  nivel2_padre varchar(255),
  nivel3 varchar(255),
  nivel3_padre varchar(255),
  nivel4 varchar(255),
  nivel4_padre varchar(255),
  sigla varchar(255),
  primary key (codigo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.mail (
  orden varchar(255) not null,
  per_legajo bigint not null,
  mail_usr varchar(255),
  primary key (orden, per_legajo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.menu (
  id_menu varchar(255) not null,
  id_modulo varchar(255) not null,
  orden integer,
  primary key (id_menu, id_modulo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.pais (
  pais_codigo varchar(255) not null,
  pais_descrip varchar(255),
  pais_habili varchar(255),
  primary key (pais_codigo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.partido (
  pdo_codigo varchar(255) not null,
  pdo_descrip varchar(255),
  prv_codigo varchar(255),
  primary key (pdo_codigo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.perAdi (
  per_legajo bigint not null,
  peradi_codpost varchar(255),
  peradi_calle varchar(255),
  peradi_depto varchar(255),
  peradi_nro varchar(255),
  peradi_piso varchar(255),
  peradi_estcivil varchar(255),
  peradi_fecnac date,
  peradi_nacion varchar(255),
  peradi_sexo varchar(255),
  peradi_telefono varchar(255),
  peradi_varios varchar(255),
  loc_codigo varchar(255),
  primary key (per_legajo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.persona (
  per_legajo bigint not null,
  area_codigo varchar(255),
  caplic_codigo varchar(255),
  categ_tipo varchar(255),
  categ_codigo varchar(255),
  cert_codigo varchar(255),
  disd_codigo varchar(255),
  disp_codigo varchar(255),
  per_apellido varchar(255),
  per_cuil varchar(255),
  per_estado varchar(255),
  per_fecegr date,
  per_nombre varchar(255),
  per_numdoc varchar(255),
  per_tipodoc varchar(255),
  item_codigo varchar(255),
  ltr_codigo varchar(255),
  primary key (per_legajo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.perTit (
  orden varchar(255) not null,
  per_legajo bigint not null,
  titu_codigo varchar(255) not null,
  estado varchar(255),
  primary key (orden, per_legajo, titu_codigo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.provincia (
  prv_codigo varchar(255) not null,
  prv_descrip varchar(255),
  pais_codigo varchar(255),
  primary key (prv_codigo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.telefono (
  per_legajo bigint not null,
  tel_orden varchar(255) not null,
  tel_area varchar(255),
  tel_caracteristica varchar(255),
  tel_fechamod varchar(255),
  tel_interno varchar(255),
  tel_numero varchar(255),
  tel_otrosinternos varchar(255),
  tel_pais varchar(255),
  tel_prefijocel varchar(255),
  tel_tipo varchar(255),
  primary key (per_legajo, tel_orden)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS global.titulo (
  titu_codigo varchar(255) not null,
  primary key (titu_codigo)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS sarauth.usuarios (
  usrnum bigint not null,
  apellido varchar(255),
  cuitcuil varchar(255),
  email varchar(255),
  nombre varchar(255),
  primary key (usrnum)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS CONFIGURACION (
  propiedad varchar(255) not null,
  valor varchar(255),
  primary key (propiedad)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS DOCUMENTO (
  id bigint not null auto_increment,
  archivo_id bigint,
  descripcion varchar(255),
  detalle varchar(255),
  estado varchar(255),
  fecha datetime(6),
  nombre_fisico varchar(255),
  tamanio bigint,
  upload_apellido varchar(255),
  upload_fecha datetime(6),
  upload_nombre varchar(255),
  upload_usuario varchar(255),
  extension_id bigint,
  tipo_documento_id bigint,
  primary key (id)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS EXTENSION (
  id bigint not null auto_increment,
  content_type varchar(255),
  habilitado bit,
  nombre varchar(255),
  primary key (id)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS FUNCION (
  id integer not null auto_increment,
  funcion varchar(255),
  primary key (id)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS FUNCION_ROL (
  funcion_id integer not null,
  rol varchar(255) not null,
  primary key (funcion_id, rol)
) engine=InnoDB;

CREATE TABLE IF NOT EXISTS TIPO_DOCUMENTO (
  id bigint not null auto_increment,
  codigo varchar(255),
  descripcion varchar(255),
  habilitado bit,
  primary key (id)
) engine=InnoDB;
